// Stand-in for the KSYun streamer GL render thread (a renderer, not rebuilt): only passed to
// filters that draw with it.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
