/*
 * Subclass of the player library's data source whose four constructors each pass straight to the
 * matching parent constructor: a url, a url with a title, an object, or a map of urls with a
 * title.
 */
package ai.talbevan.haike.widget.customlive;

import java.util.LinkedHashMap;

/**
 * 直播播放器的播放源（one url or several named urls）.
 */
public class JZDataSource extends cn.jzvd.JZDataSource {

    public JZDataSource(String url) {
        super(url);
    }

    public JZDataSource(String url, String title) {
        super(url, title);
    }

    public JZDataSource(Object url) {
        super(url);
    }

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        super(urlsMap, title);
    }
}
