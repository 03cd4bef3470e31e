// Stand-in for the KSYun short video demo: the recording settings.
package com.ksyun.media.shortvideo.demo;

public class ShortVideoConfig {

    public int resolution;
    public int encodeType;
    public int encodeMethod;
    public int encodeProfile;
    public boolean isLandscape;
}
