/*
 * Wraps an ImgStickerFilter between two PinAdapters so that camera frames entering the input
 * adapter pass through the sticker renderer and leave through the output adapter. Callers connect
 * to the adapters' pins, returned by getSinkPin and getSrcPin, not to the sticker filter's own
 * pins. startShowingMaterial forwards a material to the sticker filter only while KMCAuthManager
 * reports authorization.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;

import com.ksyun.media.kmcfilter.STFilter.ImgStickerFilter;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.PinAdapter;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * AR Filter，在摄像头采集后加入AR贴纸特效
 */
public class KMCFilter extends AbstractFilter {
    private static final String TAG = "KMCFilter";

    // Context
    private final Context context;

    // GL渲染环境，用于GL操作
    private final GLRender glRender;

    // 图贴纸渲染Filter
    private ImgStickerFilter stickerFilter;

    // 输入图像适配器
    private PinAdapter<ImgTexFrame> inputAdapter;

    // 输出图像适配器
    private PinAdapter<ImgTexFrame> outputAdapter;

    /**
     * 构造方法，创建贴纸渲染Filter并连接输入输出
     *
     * @param context Context
     * @param glRender GL渲染环境
     */
    public KMCFilter(Context context, GLRender glRender) {
        this.context = context;
        this.glRender = glRender;
        inputAdapter = new PinAdapter<>();
        outputAdapter = new PinAdapter<>();

        stickerFilter = new ImgStickerFilter(this.glRender);

        // The chain is wired once, here: the input adapter's source feeds the sticker sink, and
        // the sticker source feeds the output adapter's sink.
        inputAdapter.mSrcPin.connect(stickerFilter.getSinkPin());
        stickerFilter.getSrcPin().connect(outputAdapter.mSinkPin);
    }

    @Override
    public int getSinkPinNum() {
        if (null != stickerFilter) {
            return stickerFilter.getSinkPinNum();
        } else {
            return 1;
        }
    }

    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int index) {
        // The index is ignored, so every index maps to the single input adapter pin.
        return inputAdapter.mSinkPin;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return outputAdapter.mSrcPin;
    }

    /**
     * 开始显示贴纸
     *
     * @param material 贴纸素材
     */
    @Override
    public void startShowingMaterial(final KMCArMaterial material) {
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            // Requests made while unauthorized are dropped with no error report.
            return ;
        }

        stickerFilter.startShowingMaterial(material);
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Only the input side is disconnected here; this method does not touch the sticker filter
        // or the output adapter.
        inputAdapter.mSrcPin.disconnect(true);
    }
}
