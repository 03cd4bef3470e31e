// Stand-in for the Aliyun little video demo constants: the recorder quality and codec the app
// passes to the recorder.
package com.aliyun.apsara.alivclittlevideo.constants;

public class LittleVideoParamConfig {

    public static class Recorder {
        /**
         * Super high definition.
         */
        public static final int VIDEO_QUALITY = 1;
        /**
         * H.264 hardware encoding.
         */
        public static final int VIDEO_CODEC = 1;
    }
}
