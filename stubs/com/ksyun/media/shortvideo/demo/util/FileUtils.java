// Stand-in for the KSYun short video demo file utils: the MIME type of a file from its name.
package com.ksyun.media.shortvideo.demo.util;

import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "application/octet-stream";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime == null ? "application/octet-stream" : mime;
    }
}
