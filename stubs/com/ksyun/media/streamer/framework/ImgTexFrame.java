// Stand-in for the KSYun streamer: one GL texture video frame, the type carried by image pins.
package com.ksyun.media.streamer.framework;

public class ImgTexFrame {
}
