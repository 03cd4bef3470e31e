// Stand-in for the KSYun streamer: a pass-through stage, an input pin and an output pin that
// other stages connect to.
package com.ksyun.media.streamer.framework;

public class PinAdapter<T> {

    public SinkPin<T> mSinkPin = new SinkPin<>();
    public SrcPin<T> mSrcPin = new SrcPin<>();
}
