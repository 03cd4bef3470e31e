/*
 * Checks that a string is non-null and not blank after trimming.
 */
package com.aliyun.svideo.downloader;

/**
 * 字符串工具类
 */

public class StrUtils {
    public static boolean isNotNull(String str){
        return str != null && !"".equals(str.trim());
    }

}
