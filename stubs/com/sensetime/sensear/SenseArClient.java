// Stand-in for the SenseTime SenseAR SDK: the client kinds a material service can be configured
// for.
package com.sensetime.sensear;

public class SenseArClient {

    public enum Type {
        Broadcaster
    }
}
