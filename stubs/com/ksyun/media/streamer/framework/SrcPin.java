// Stand-in for the KSYun streamer: the output end of a link between two filter stages. It keeps
// the inputs it is connected to.
package com.ksyun.media.streamer.framework;

import java.util.ArrayList;
import java.util.List;

public class SrcPin<T> {

    private final List<SinkPin<T>> sinks = new ArrayList<>();

    public synchronized void connect(SinkPin<T> sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
            sink.source = this;
        }
    }

    public synchronized void disconnect(boolean recursive) {
        for (SinkPin<T> sink : sinks) {
            sink.source = null;
        }
        sinks.clear();
    }
}
