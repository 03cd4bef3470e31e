// Stand-in for the KSYun AR filter SDK: the base of a filter stage with image input and output
// pins that can show an AR material.
package com.ksyun.media.kmcfilter;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public abstract class AbstractFilter {

    public abstract int getSinkPinNum();

    public abstract SinkPin<ImgTexFrame> getSinkPin(int index);

    public abstract SrcPin<ImgTexFrame> getSrcPin();

    public abstract void startShowingMaterial(KMCArMaterial material);

    public abstract void release();
}
