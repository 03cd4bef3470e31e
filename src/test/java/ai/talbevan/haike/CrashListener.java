package ai.talbevan.haike;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Stands before the analytics SDK's crash handler, which ends the JVM when it finds no handler to
 * hand on to: an exception on a background thread left over from one test would otherwise end
 * every later test. It is printed instead.
 */
public class CrashListener extends RunListener {

    @Override
    public void testStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught on " + thread.getName() + " during " + description);
                e.printStackTrace();
            });
        }
    }
}
