// Stand-in for the KSYun AR sticker filter (a renderer, not rebuilt): one input and one output
// pin, and the material it was asked to show.
package com.ksyun.media.kmcfilter.STFilter;

import com.ksyun.media.kmcfilter.KMCArMaterial;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgStickerFilter {

    private final GLRender glRender;
    private final SinkPin<ImgTexFrame> sinkPin = new SinkPin<>();
    private final SrcPin<ImgTexFrame> srcPin = new SrcPin<>();
    private KMCArMaterial material;

    public ImgStickerFilter(GLRender glRender) {
        this.glRender = glRender;
    }

    public SinkPin<ImgTexFrame> getSinkPin() {
        return sinkPin;
    }

    public SrcPin<ImgTexFrame> getSrcPin() {
        return srcPin;
    }

    public int getSinkPinNum() {
        return 1;
    }

    public void startShowingMaterial(KMCArMaterial material) {
        this.material = material;
    }
}
