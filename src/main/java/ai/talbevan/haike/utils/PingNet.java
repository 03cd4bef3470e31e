package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.PingNetEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用系统 ping 命令测一个域名的往返时间。
 * Runs "ping -c count -w timeout host" (blocking: call it off the main thread), appends every line
 * of output to the entity's result buffer, and stores the average round trip as "12.3ms" in
 * pingTime. When the host cannot be reached pingTime stays null and result is false.
 */
public class PingNet {

    private static final Pattern AVG = Pattern.compile("=\\s*[\\d.]+/([\\d.]+)/");
    private static final Pattern TIME = Pattern.compile("time=([\\d.]+)\\s*ms");

    public static PingNetEntity ping(PingNetEntity pingNetEntity) {
        String host = pingNetEntity.getIp();
        if (host == null || host.trim().isEmpty()) {
            pingNetEntity.setResult(false);
            return pingNetEntity;
        }
        host = host.replaceFirst("^[a-zA-Z]+://", "");
        int slash = host.indexOf('/');
        if (slash > 0) {
            host = host.substring(0, slash);
        }
        String command = "ping -c " + pingNetEntity.getPingCount() + " -w " + pingNetEntity.getPingWtime() + " " + host;
        Process process = null;
        String lastTime = null;
        String average = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                pingNetEntity.getResultBuffer().append(line).append("\n");
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    lastTime = time.group(1);
                }
                if (line.contains("min/avg/max")) {
                    Matcher avg = AVG.matcher(line);
                    if (avg.find()) {
                        average = avg.group(1);
                    }
                }
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            pingNetEntity.getResultBuffer().append(e.getMessage()).append("\n");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        String result = average != null ? average : lastTime;
        if (result != null) {
            pingNetEntity.setPingTime(result + "ms");
            pingNetEntity.setResult(true);
        } else {
            pingNetEntity.setResult(false);
        }
        return pingNetEntity;
    }
}
