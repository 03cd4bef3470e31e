package com.aliyun.qupai.qusdk;

/**
 * 应用資源文件定义
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755455;
        private string() {
        }
    }

}
