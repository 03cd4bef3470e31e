/*
 * Maps a video with a title and sources, each source holding a definitions object whose single
 * field is read from the exact key STANDARD_DEFINITION.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import java.util.List;

public class UrlCallbackEntity {

    public Video video ;

    public static class Video {
        public List<Sources> sources;
        public String title ;
    }

    public static class Sources{
        public Definitions definitions;
    }

    public static class Definitions{
        public String STANDARD_DEFINITION;
    }
}
