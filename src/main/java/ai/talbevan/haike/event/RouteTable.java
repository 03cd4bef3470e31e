/*
 * Registers screen paths with ARouter by hand. register calls add once per path, so each path gets
 * its own route group callback; the two circle paths instead share one callback. put takes the
 * group name from the path's first segment and stores an ACTIVITY RouteMeta in the map ARouter
 * passes in. register has to run before any of these paths is navigated to.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.circle.selectcircle.SelectCircleActivity;
import ai.talbevan.haike.ui.commodity.BigImageActivity;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.ui.imageText.ImageTextActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.msg.MsgActivity;
import ai.talbevan.haike.ui.subject.SubjectActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.ArouterConstant;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route table ARouter's annotation processor would generate from @Route: the paths that
 * TransitIntent and ArouterConstant open, each to its screen. No class carries @Route, so the
 * table is registered with ARouter at start, one group (the path's first segment) at a time.
 */
public final class RouteTable {

    private RouteTable() {
    }

    public static void register() {
        add(ArouterConstant.ACTIVITY_URL_ARTICLE, ArticleInfoActivity.class);
        add(ArouterConstant.ACTIVITY_URL_PERSONAL, PersonActivity.class);
        add(ArouterConstant.ACTIVITY_URL_BIG_IMAGE, BigImageActivity.class);
        add(ArouterConstant.ACTIVITY_URL_SMALL, VideoDetailsActivity.class);
        add(ArouterConstant.ACTIVITY_URL_IMAGETEXT, ImageTextActivity.class);
        add(ArouterConstant.ACTIVITY_URL_LIVE, LiveRoomActivity.class);
        add(ArouterConstant.ACTIVITY_URL_LOGIN, LoginActivity.class);
        add(ArouterConstant.ACTIVITY_URL_MESSAGE, MsgActivity.class);
        add(ArouterConstant.ACTIVITY_URL_SUBJECT, SubjectActivity.class);
        add(ArouterConstant.ACTIVITY_URL_TOPIC, TopicInfoActivity.class);
        add(ArouterConstant.ACTIVITY_URL_VOTE, VoteActivity.class);
        add(ArouterConstant.ACTIVITY_URL_OUTLINK, WebViewActivity.class);
        // Circle detail and circle video are put into the same map in a single callback.
        ARouter.getInstance().addRouteGroup(atlas -> {
            put(atlas, ArouterConstant.ACTIVITY_URL_CIRCLE_DETAIL, CircleDetailActivity.class);
            put(atlas, ArouterConstant.ACTIVITY_URL_CIRCLE_VIDEO, SelectCircleActivity.class);
        });
    }

    private static void add(String path, Class<?> screen) {
        ARouter.getInstance().addRouteGroup(atlas -> put(atlas, path, screen));
    }

    private static void put(java.util.Map<String, RouteMeta> atlas, String path, Class<?> screen) {
        // The group is the text between the leading slash and the next one: for "/app/login" it is
        // "app". A path with no second slash makes indexOf return -1, and substring then throws.
        String group = path.substring(1, path.indexOf('/', 1));
        // null declares no parameter types; -1 and Integer.MIN_VALUE fill the priority and extra
        // slots.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Integer.MIN_VALUE));
    }
}
