// Stand-in for the KSYun short video SDK file utils: tells whether the editor takes a file, by
// its extension.
package com.ksyun.media.shortvideo.utils;

public class FileUtils {

    private static final String[] SUPPORTED = {".mp4", ".3gp", ".mov", ".mkv", ".flv", ".avi", ".ts", ".m4v", ".webm"};

    public static boolean isSupportedFile(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase();
        for (String ext : SUPPORTED) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
