package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.ui.web.WebViewActivity;

/**
 * A product's page in its own shop: the web page screen opened with the extra "outLink".
 */
public class OutLinkCommodityActivity extends WebViewActivity {

    public static final String OUT_LINK = "outLink";

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(OUT_LINK);
    }
}
