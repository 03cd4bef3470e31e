/*
 * Exercises the signed-in "my" tab and the screens it opens. These cover counts and the video
 * grid, a goods tab for pgc accounts, and profile editing with the area picker chain and an avatar
 * crop and upload. They also cover favourites, history kept on the device, and notifications with
 * their red dot. Before each test a user, a token and a video with a fresh mediaId are written to
 * the ApiServer store, and the same user and token are set in MyInfoManager, so the app starts
 * signed in. Helpers start screens from the intents the app fires, pass results back between
 * screens, and find rows and dialogs by text and tag. The nested MediaStore provider lets the
 * avatar test give the crop step a real file.
 */
package ai.talbevan.haike.ui.my;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.collect.CollectHistoryActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.msg.MsgActivity;
import ai.talbevan.haike.ui.myinfo.MyInfoActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J13, J14, J15: my page, edit profile, favourites and history, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Combined with the clock in `me` so that each test in a run gets its own mediaId.
     */
    private static int users;
    private ApiServer server;
    private String me;

    @Before
    public void signedIn() throws Exception {
        // the no-video hint bounces forever; frames then come only as the clock moves
        ShadowChoreographer.setPaused(true);
        server = AppDriver.server();
        // Example: the third test (users at 2) with nanoTime ending in 347 gives "412347".
        me = "41" + (users++) + System.nanoTime() % 1000;
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        // Emptying the history preference file makes the history tests start with no entries.
        com.blankj.utilcode.util.SPUtils.getInstance("my_history_list").clear();
        // The server holds the full name "Mina <id>", while the local user set below has only
        // "Mina". A page showing "Mina <id>" must therefore have loaded it from the server.
        add("users", "{'mediaId':'" + me + "','mediaType':'ugc','mediaName':'Mina " + me + "','name':'Mina " + me
                + "','signature':'Hello there','gender':'f'}");
        // The token strings match the ones set locally below, so the server's tokens collection
        // has the app's token.
        add("tokens", "{'token':'tk-mine" + me + "','refreshToken':'rt-mine" + me + "','mediaId':'" + me + "'}");
        // The only video for this user, so the page's play count should equal its playCount of
        // 321.
        add("videos", "{'id':'mv" + me + "','contentType':'CT003','title':'My clip " + me + "','mediaId':'" + me
                + "','mediaType':'ugc','mediaName':'Mina','playCount':'321','auditStatus':'AUDIT-01','cover':[''],'publishTime':'2020-01-01 10:00:00'}");
        MyInfoManager.setUserInfo(new Gson().fromJson("{'mediaId':'" + me + "','mediaType':'ugc','name':'Mina','identificationType':'0'}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{'token':'tk-mine" + me + "','refreshToken':'rt-mine" + me + "'}", TokenBean.class));
    }

    private JsonObject add(String collection, String json) {
        synchronized (server.store) {
            return server.store.add(collection, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /**
     * deepCopy returns a snapshot taken under the lock, so later assertions are not affected by
     * changes the app makes to the stored user.
     */
    private JsonObject user() {
        synchronized (server.store) {
            return server.store.find("users", "mediaId", me).deepCopy();
        }
    }

    /** From the app's start to the fourth bottom tab. */
    private static MineFragment mine(MainActivity[] main) throws Exception {
        main[0] = start();
        return AppDriver.mineTab(main[0]);
    }

    private static MainActivity start() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        // Agrees only when the latest dialog has the agree view; otherwise it does nothing.
        if (consent != null && consent.findViewById(R.id.tv_secret_agree) != null) consent.findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        return main;
    }

    /** A tap, then time for the screen to answer (ButterKnife takes one tap per frame). */
    private static void click(View v) {
        v.performClick();
        AppDriver.run(300);
    }

    /** The main screen comes to the front again (paused while another screen was on top). */
    private static void back(Activity main) throws Exception {
        // The Activity's own performPause and performResume(boolean, String) are found by
        // reflection and made accessible. If the running Android version lacks either signature,
        // getDeclaredMethod throws NoSuchMethodException. Pausing and then resuming reruns the
        // main screen's code for coming back to the front.
        java.lang.reflect.Method pause = Activity.class.getDeclaredMethod("performPause");
        java.lang.reflect.Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
        pause.setAccessible(true);
        resume.setAccessible(true);
        pause.invoke(main);
        resume.invoke(main, false, "back");
        AppDriver.run(300);
    }

    private static boolean shows(View root, String text) {
        return AppDriver.waitFor(() -> texts(root).contains(text), 10000);
    }

    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened(Activity from) throws Exception {
        // Looks first at what `from` started and then at what the application started; returns
        // null when neither has a started activity.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // The class comes from the intent's component name. The cast is unchecked, so a wrong type
        // shows up as a ClassCastException at the caller's assignment.
        return i == null ? null : AppDriver.start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** Hands the result of a finished screen back to the one that asked for it. */
    private static void answer(Activity caller, Activity callee) {
        assertTrue(AppDriver.waitFor(callee::isFinishing, 10000));
        // The callee's own starting intent identifies the request, so its result code and data
        // reach the caller's onActivityResult.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppDriver.run(300);
    }

    /** Taps the row of a list that shows the text (the row itself, or its view with the id). */
    private static void tap(ViewGroup list, String text, int id) {
        assertTrue(text, shows(list, text));
        // Only rows that are laid out are children, so the wanted row must be on screen. The first
        // row containing the text is used.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!texts(row).contains(text)) continue;
            // For a ListView with id 0, performItemClick is used so that the list's item click
            // listener fires with the row's position. A plain click on the row would not reach it.
            if (id == 0 && list instanceof ListView) ((ListView) list).performItemClick(row, ((ListView) list).getPositionForView(row), 0);
            else (id == 0 ? row : row.findViewById(id)).performClick();
            AppDriver.run(300);
            return;
        }
        throw new AssertionError("no row " + text);
    }

    /** The list of a picker screen, once it shows. */
    private static ListView list(Activity screen, int id) {
        // Waits until a ListView exists somewhere under the view with that id, then looks it up
        // again to return it.
        assertTrue(AppDriver.waitFor(() -> listIn(screen.findViewById(id)) != null, 10000));
        return listIn(screen.findViewById(id));
    }

    /**
     * Searches depth first with children in order, returning the root itself when it is a ListView
     * and null when nothing matches.
     */
    private static ListView listIn(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) root).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static View dialog(FragmentActivity screen, String tag) {
        // The run comes first so that a dialog just asked for has time to show. A fragment must
        // exist under the tag, or the lookup throws.
        AppDriver.run(300);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void myPageShowsMyProfileCountsAndVideos() throws Exception {
        // Two follows from me and one to me give the expected counts of 2 following and 1 fan.
        add("follows", "{'from':'" + me + "','to':'1001'}");
        add("follows", "{'from':'" + me + "','to':'1002'}");
        add("follows", "{'from':'1001','to':'" + me + "'}");
        MineFragment mine = mine(new MainActivity[1]);
        View page = mine.requireView();
        assertTrue(shows(page, "Mina " + me));
        assertTrue(shows(page, "Hello there"));
        assertEquals("2", ((android.widget.TextView) page.findViewById(R.id.tv_attention_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("my video's plays", "321", ((android.widget.TextView) page.findViewById(R.id.tv_play_count)).getText().toString());
        RecyclerView grid = page.findViewById(R.id.recycler);
        assertTrue("my video in the grid", AppDriver.waitFor(() -> grid.getAdapter().getItemCount() > 0
                && ("My clip " + me).equals(((com.chad.library.adapter.base.BaseQuickAdapter<ai.talbevan.haike.bean.BaseSearchBean, ?>) grid.getAdapter()).getData().get(0).getTitle()), 10000));
    }

    @Test
    public void aPgcAuthorSeesTheGoodsTabWithTheirGoodsOnSale() throws Exception {
        synchronized (server.store) {
            // Changed directly on the stored user under the lock, so the app reads this user as
            // pgc.
            server.store.find("users", "mediaId", me).addProperty("mediaType", "pgc");
        }
        // Only the status '4' product is expected in the goods tab; the status '2' one must not
        // appear. The tab label counts one, with two spaces as the app renders it.
        add("products", "{'skuNo':'sku" + me + "','skuName':'Tea set','salePrice':'88.00','pgcId':'" + me + "','status':'4'}");
        add("products", "{'skuNo':'skx" + me + "','skuName':'Old stock','salePrice':'9.00','pgcId':'" + me + "','status':'2'}");
        View page = mine(new MainActivity[1]).requireView();
        assertTrue(shows(page, "商品  1"));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpage)).setCurrentItem(1);
        assertTrue(shows(page, "Tea set"));
        assertFalse(texts(page).contains("Old stock"));
    }

    @Test
    public void editProfileNameGenderBirthdayIntroAndAreaShowOnMyPageAndServer() throws Exception {
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = mine(main);
        click(mine.requireView().findViewById(R.id.tv_nick_name));
        MyInfoActivity edit = opened(main[0]);
        // The server's gender 'f' shows as "女".
        assertTrue(shows(edit, "女"));
        ((EditText) edit.findViewById(R.id.ed_my_info_name)).setText("Mina Park");
        ((EditText) edit.findViewById(R.id.ed_my_info_des)).setText("Tea and trains");
        click(edit.findViewById(R.id.ll_my_info_sex));
        // The first option of the sex selector is later stored as "m".
        click(dialog(edit, "selector_sex").findViewById(R.id.tv_select_1));
        click(edit.findViewById(R.id.ll_my_info_age));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 4 is May: 20 May 1990.
        date.updateDate(1990, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));

        click(edit.findViewById(R.id.ll_my_info_area));
        Activity country = opened(edit);
        // The country list is picked by item click; the province and city rows are picked by their
        // ll_all view.
        tap(list(country, R.id.container), "中国", 0);
        Activity province = opened(country);
        tap(list(province, R.id.lv_content), "广东", R.id.ll_all);
        Activity city = opened(province);
        tap(list(city, R.id.lv_content), "深圳", R.id.ll_all);
        // Results are handed back innermost first: city to province, province to country, country
        // to the profile screen.
        answer(province, city);
        answer(country, province);
        answer(edit, country);
        assertTrue(shows(edit, "广东 深圳"));

        click(edit.findViewById(R.id.tv_my_info_save));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 10000));
        // The main screen is brought back to the front so the "my" page reloads.
        back(main[0]);
        JsonObject u = user();
        assertEquals("Mina Park", u.get("name").getAsString());
        assertEquals("m", u.get("gender").getAsString());
        assertEquals("Tea and trains", u.get("signature").getAsString());
        assertEquals("广东 深圳", u.get("address").getAsString());
        // Only a lower bound on the age is checked, so the exact stored value does not matter.
        assertTrue(u.get("age").getAsInt() >= 35);
        View page = mine.requireView();
        assertTrue("My page refreshed", shows(page, "Mina Park"));
        assertTrue(shows(page, "广东 深圳"));
        assertTrue(shows(page, "Tea and trains"));
    }

    @Test
    public void backFromAnUnchangedProfileClosesWithoutAsking() throws Exception {
        MainActivity[] main = new MainActivity[1];
        click(mine(main).requireView().findViewById(R.id.tv_nick_name));
        MyInfoActivity edit = opened(main[0]);
        // Waits for the loaded name, so the profile is the baseline and nothing counts as changed.
        assertTrue("the profile came", AppDriver.waitFor(() -> ((EditText) edit.findViewById(R.id.ed_my_info_name)).length() > 0, 10000));
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        // No fragment exists under that tag, so no prompt was shown.
        assertEquals(null, edit.getSupportFragmentManager().findFragmentByTag("search_follow"));
    }

    @Test
    public void aNicknameUnderTwoCharactersIsNotSaved() throws Exception {
        MainActivity[] main = new MainActivity[1];
        click(mine(main).requireView().findViewById(R.id.tv_nick_name));
        MyInfoActivity edit = opened(main[0]);
        assertTrue(shows(edit, "Mina " + me));
        ((EditText) edit.findViewById(R.id.ed_my_info_name)).setText("");
        // An empty name is refused just as a one-character name would be.
        click(edit.findViewById(R.id.tv_my_info_save));
        AppDriver.run(500);
        assertEquals("昵称最少2个字", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server still holds the original name.
        assertEquals("Mina " + me, user().get("name").getAsString());
    }

    @Test
    public void favouritesListAndDeleteOne() throws Exception {
        // Two favourites; the shown title comes from the server's data for these ids.
        add("collects", "{'mediaId':'" + me + "','relatedId':'v1','contentType':'CT002'}");
        add("collects", "{'mediaId':'" + me + "','relatedId':'v2','contentType':'CT002'}");
        MainActivity[] main = new MainActivity[1];
        click(mine(main).requireView().findViewById(R.id.iv_collect));
        CollectHistoryActivity list = opened(main[0]);
        RecyclerView rv = list.findViewById(R.id.rv_collect);
        assertTrue(shows(rv, "Night market in the old town"));
        // Edit mode, then a row tap selects it, delete asks, and the confirm dialog's right button
        // confirms.
        click(list.findViewById(R.id.tv_collect_edit));
        tap(rv, "Night market in the old town", 0);
        click(list.findViewById(R.id.tv_collect_delete));
        click(dialog(list, "my_follow").findViewById(R.id.tv_dialog_right));
        assertTrue(AppDriver.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.waitFor(() -> !texts(rv).contains("Night market in the old town"), 5000));
        synchronized (server.store) {
            // One of the two favourites is left on the server.
            assertEquals(1, server.store.where("collects", c -> me.equals(c.get("mediaId").getAsString())).size());
        }
    }

    @Test
    public void historyKeptOnTheDeviceListsTheWatchedVideoAndDeletesIt() throws Exception {
        MainActivity[] main = {start()};
        // Tapping this home view plays a video, which should add it to the history.
        click(main[0].findViewById(R.id.lin_channel));
        assertTrue("the home video is in the history", AppDriver.waitFor(() -> MyInfoManager.getMyHistoryList() != null, 10000));
        MineFragment mine = AppDriver.mineTab(main[0]);
        List<ai.talbevan.haike.bean.BaseSearchBean> watched = MyInfoManager.getMyHistoryList();
        String title = watched.get(0).getTitle();
        click(mine.requireView().findViewById(R.id.iv_collect));
        CollectHistoryActivity list = opened(main[0]);
        // Switches the screen to its history tab.
        click(list.findViewById(R.id.tv_history_title));
        RecyclerView rv = list.findViewById(R.id.rv_history);
        assertTrue(shows(rv, title));
        click(list.findViewById(R.id.tv_collect_edit));
        tap(rv, title, 0);
        click(list.findViewById(R.id.tv_collect_delete));
        click(dialog(list, "my_history").findViewById(R.id.tv_dialog_right));
        AppDriver.run(300);
        assertTrue(AppDriver.waitFor(() -> !texts(rv).contains(title), 5000));
        // The list is still there after the delete, only empty.
        assertTrue(MyInfoManager.getMyHistoryList().isEmpty());
    }

    @Test
    public void historyOverFiftyEntriesKeepsTheNewestWithTheLastWatchedFirst() throws Exception {
        MainActivity main = start();
        // Puts old0 to old49 in that order.
        for (int i = 0; i < 50; i++) {
            ai.talbevan.haike.bean.BaseSearchBean old = new ai.talbevan.haike.bean.BaseSearchBean();
            old.setId("old" + i);
            MyInfoManager.putMyHistory(old);
        }
        click(main.findViewById(R.id.lin_channel));
        // After the 51st entry the list settles at 40 entries.
        assertTrue(AppDriver.waitFor(() -> MyInfoManager.getMyHistoryList().size() == 40, 10000));
        List<ai.talbevan.haike.bean.BaseSearchBean> kept = MyInfoManager.getMyHistoryList();
        assertFalse("the video just watched comes first", kept.get(0).getId().startsWith("old"));
        // The video just watched is at index 0, and old49, the last one put, is at index 1.
        assertEquals("old49", kept.get(1).getId());
    }

    @Test
    public void notificationsFromOthersRedDotListsReplyAndReadState() throws Exception {
        // A comment and a like on my video from other users, timed now.
        add("comments", "{'id':'cm" + me + "','contentType':'CT010','relatedId':'mv" + me + "','content':'Lovely shot','mediaId':'1001','mediaName':'Lin Hai','createTime':" + System.currentTimeMillis() + "}");
        add("likes", "{'mediaId':'1002','relatedId':'mv" + me + "','time':" + System.currentTimeMillis() + "}");
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = mine(main);
        View dot = mine.requireView().findViewById(R.id.iv_circle_point);
        assertTrue("red dot", AppDriver.waitFor(dot::isShown, 10000));
        click(mine.requireView().findViewById(R.id.iv_msg));
        MsgActivity msg = opened(main[0]);

        click(msg.findViewById(R.id.ll_msg_system));
        RecyclerView sys = dialog(msg, "msg_system").findViewById(R.id.rv_msg_system);
        // The first page shows notice 12 but not notice 2: a page of ten.
        assertTrue(shows(sys, "Haike notice number 12"));
        assertFalse("a page of ten", texts(sys).contains("Haike notice number 2"));
        // Scrolls repeatedly until the adapter holds all 12 notices, which means the second page
        // has loaded.
        assertTrue("the next page", AppDriver.waitFor(() -> {
            sys.scrollBy(0, 3000);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) sys.getAdapter()).getData().size() == 12;
        }, 10000));
        sys.scrollToPosition(11);
        assertTrue(shows(sys, "Haike notice number 1"));
        click(msg.findViewById(R.id.ll_msg_like));
        assertTrue(shows(dialog(msg, "msg_like"), "Mei Chen"));

        click(msg.findViewById(R.id.ll_msg_comment));
        RecyclerView comments = dialog(msg, "msg_comment").findViewById(R.id.rv_msg_comment);
        assertTrue(shows(comments, "Lovely shot"));
        // The reply button is inside the comment's row.
        tap(comments, "Lovely shot", R.id.iv_msg_comment_reply);
        View reply = dialog(msg, "comment_reply");
        ((EditText) reply.findViewById(R.id.et_msg_reply)).setText("Thank you!");
        click(reply.findViewById(R.id.tv_msg_reply_send));
        // The reply must be stored on the server, addressed to 1001, the commenter.
        assertTrue("reply kept", AppDriver.waitFor(() -> {
            synchronized (server.store) {
                return !server.store.where("comments", c -> "Thank you!".equals(c.get("content").getAsString()) && "1001".equals(c.get("toMediaId").getAsString())).isEmpty();
            }
        }, 10000));

        // all three kinds were read: the next count is empty and the dot stays off
        MineFragment again = mine(main);
        // mine(main) started the app again; the run gives the unread count time to arrive before
        // the dot is checked.
        AppDriver.run(1000);
        assertFalse(again.requireView().findViewById(R.id.iv_circle_point).isShown());
    }
    /** The device's media store, as far as the app uses it: rows that name a file. */
    public static class MediaStore extends android.content.ContentProvider {
        /**
         * Rows in insert order; id n is stored at index n-1.
         */
        private final List<android.content.ContentValues> rows = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ids start at 1: the first insert returns the uri with 1 appended.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            rows.add(values);
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Returns a one-row cursor holding the requested columns of the row whose id ends the uri.
         * The id must come from insert, or the list lookup throws. Columns the row lacks come back
         * as null.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            android.content.ContentValues row = rows.get((int) android.content.ContentUris.parseId(uri) - 1);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            c.addRow(values);
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        /**
         * Nothing is ever removed or changed; both methods report zero rows.
         */
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aNewAvatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        // Registered under the media store authority, so the app's media store calls reach this
        // provider.
        MediaStore media = org.robolectric.Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
        // Storage permissions are granted up front, so no permission request is made.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity[] main = new MainActivity[1];
        click(mine(main).requireView().findViewById(R.id.tv_nick_name));
        MyInfoActivity edit = opened(main[0]);
        assertTrue(shows(edit, "Mina " + me));
        click(edit.findViewById(R.id.iv_my_info_avatar));
        // The avatar choice dialog reuses the tag "selector_sex"; its first option starts an
        // ACTION_PICK.
        click(dialog(edit, "selector_sex").findViewById(R.id.tv_select_1));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/77")));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The output uri is a row the app inserted into the provider above.
        android.net.Uri out = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the crop tool writes its picture where the media store row says
        try (android.database.Cursor row = media.query(out, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            // The cursor's only column is DATA, the file path the app chose for the crop.
            row.moveToFirst();
            java.io.File file = new java.io.File(row.getString(0));
            file.getParentFile().mkdirs();
            try (java.io.FileOutputStream o = new java.io.FileOutputStream(file)) {
                // A 320 by 320 JPEG at quality 90, so the file is not empty.
                android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
        // No result data is passed; the cropped picture is taken from the file.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue("uploaded", AppDriver.waitFor(() -> {
            synchronized (server.store) {
                return !server.store.where("media", m -> "picture".equals(m.get("kind").getAsString())).isEmpty();
            }
        }, 10000));
        AppDriver.run(300);
        click(edit.findViewById(R.id.tv_my_info_save));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 10000));
        synchronized (server.store) {
            // The media whose url is now the user's icon must be the uploaded picture, with a size
            // above zero.
            JsonObject kept = server.store.find("media", "url", user().get("icon").getAsString());
            assertTrue("the new avatar is the cropped picture", kept.get("size").getAsInt() > 0);
        }
    }
}
