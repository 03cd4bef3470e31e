/*
 * Handles an incoming link URI by opening the screen named by its categoryType query parameter.
 * userInfo opens PersonActivity, topic opens TopicInfoActivity and liveInfo opens
 * LiveRoomActivity, each with extras copied from the query. Any other category leaves the intent
 * without a component, so nothing is started, and a missing URI skips routing entirely.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.utils.AppUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class URLReceiveActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_url_receive);
        Uri uridata = getIntent().getData();
        if (uridata != null) {
            String categoryType = uridata.getQueryParameter("categoryType");
            Intent intent = new Intent();
            // categoryType passes through StrUtils.setStrText before the switch, because a switch
            // on a null String throws.
            switch (StrUtils.setStrText(categoryType)) {
                case "userInfo":
                    intent.setClass(this, PersonActivity.class);
                    intent.putExtra("media_id", uridata.getQueryParameter("mediaId"));
                    intent.putExtra("pgc_id", uridata.getQueryParameter("pgcId"));
                    intent.putExtra("media_type", uridata.getQueryParameter("mediaType"));
                    break;
                case "topic":
                    String topicId = uridata.getQueryParameter("topicId");
                    if (topicId != null) {
                        // topicId is parsed as a long after StrUtils.setZeroString; a non-numeric
                        // value throws NumberFormatException here, and this method has no catch.
                        intent.putExtra("topic_info", Long.parseLong(StrUtils.setZeroString(topicId)));
                    }
                    intent.setClass(this, TopicInfoActivity.class);
                    break;
                case "liveInfo":
                    intent.putExtra("contentCode", uridata.getQueryParameter("mid"));
                    intent.putExtra("contentType", uridata.getQueryParameter("contentType"));
                    intent.setClass(this, LiveRoomActivity.class);
                    break;
            }
            // This component check keeps an unmatched category from calling startActivity with an
            // empty intent.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
            AppUtils.isLaunchedActivity(this, MainActivity.class); //判断是否有这个界面
        }
    }
}
