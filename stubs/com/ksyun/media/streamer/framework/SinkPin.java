// Stand-in for the KSYun streamer: the input end of a link between two filter stages. It knows
// the source it is connected to.
package com.ksyun.media.streamer.framework;

public class SinkPin<T> {

    SrcPin<T> source;
}
