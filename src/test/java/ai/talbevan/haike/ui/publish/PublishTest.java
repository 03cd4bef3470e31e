/*
 * Drives the video publish flow under Robolectric against an ApiServer that all test classes in
 * the JVM share. Before each test, user 1001 is signed in, location is allowed and every location
 * provider reports one fixed position; after each test, the videos these tests published and
 * EventBus's sticky events are removed. record goes from the main screen's upload button through
 * the cover selector to the publish screen, and started gives the decoder frames for a local
 * recording before it starts each activity the app asked for. Helpers find sheets, dialogs and
 * rows by the text they show, and read the server's store and call log to check what was sent and
 * stored. shorts and myVideos use the main screen that record saved.
 */
package ai.talbevan.haike.ui.publish;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.publish.cover.CoverSelectorActivity;
import ai.talbevan.haike.ui.publish.video.PublishActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J16: publish a video — recorder and editor stand-in, cover, topic, circle, place, title, upload, publish. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = AppDriver.server();
    }

    /** Signed in as Lin Hai (1001), with location allowed and the phone at the night market. */
    @Before
    public void signedInAtTheNightMarket() {
        Application app = ApplicationProvider.getApplicationContext();
        new FirstIpManager(app).saveFirstProtocol();
        JsonObject pair = new JsonObject();
        pair.addProperty("token", "tk-publish-1001");
        pair.addProperty("refreshToken", "rt-publish-1001");
        pair.addProperty("mediaId", "1001");
        synchronized (server.store) {
            // The store outlives each test, so the token record is added only when it is not there
            // yet; adding it every time would leave duplicates.
            if (server.store.find("tokens", "token", "tk-publish-1001") == null) server.store.add("tokens", pair);
        }
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"1001\",\"mediaType\":\"ugc\",\"name\":\"Lin Hai\"}", UserBean.class));
        // The app's session gets the same token and refresh token as the record on the server.
        MyInfoManager.setNowToken(new Gson().fromJson(pair, TokenBean.class));
        // Location, camera and storage are granted, since Robolectric treats every permission as
        // denied until granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.3061);
        here.setLongitude(114.1701);
        // Each of the three providers is enabled and reports the same last position, so whichever
        // one the app asks gives these coordinates.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, here);
        }
    }

    /** The server is shared by the test classes of this JVM: what these tests published goes again. */
    @After
    public void removeWhatWasPublished() {
        // Only videos that match all three rules go: id starting with "u", owner 1001 and content
        // type CT008; other stored videos stay for the other classes.
        synchronized (server.store) {
            for (JsonObject v : server.store.where("videos", x -> x.get("id").getAsString().startsWith("u")
                    && "1001".equals(x.get("mediaId").getAsString()) && "CT008".equals(x.get("contentType").getAsString()))) {
                server.store.all("videos").remove(v);
            }
        }
        // EventBus keeps sticky events and delivers them to subscribers that register later, so
        // they are cleared before the next test starts.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /** The activity the app asked to start last; a recording's frames are given to the decoder first. */
    private static <T extends Activity> T started() throws Exception {
        // Robolectric records the intent without creating the activity, so the activity is built
        // from it below via AppDriver.start.
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        String path = next.getStringExtra("path");
        // Only a local path gets frames; an address starting with http is started as it is.
        if (path != null && !path.startsWith("http")) {
            // Frames at every 500 ms from 0 to 60000 ms make 121 frames; each is keyed in
            // microseconds, so 1500 ms becomes 1500000.
            for (long ms = 0; ms <= 60000; ms += 500) {
                Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
                // The red channel follows the time so that nearby frames differ: at 12700 ms it is
                // 127, and it wraps back to 0 at 25500 ms.
                frame.eraseColor(Color.rgb((int) (ms / 100 % 255), 80, 160));
                ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, frame);
            }
        }
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return AppDriver.start(type, next);
    }

    /**
     * Set by record and used later by shorts and myVideos, so those need record to have run first.
     */
    private MainActivity main;

    /** From the start, the upload button: the recording, its cover chosen, on the publish screen. */
    private PublishActivity record() throws Exception {
        main = AppDriver.launchToConsent();
        // Copes with both no dialog and a dialog without the agree button.
        View agree = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree);
        if (agree != null) agree.performClick();
        AppDriver.run(500);
        main.findViewById(R.id.iv_upload).performClick();
        CoverSelectorActivity cover = started();
        RecyclerView frames = cover.findViewById(R.id.rv_cover_horizontal);
        // the frames are decoded in the background: the early tap is made only while none are there
        if (frames.getAdapter().getItemCount() == 0) cover.findViewById(R.id.tv_cover_crop).performClick();
        AppDriver.clicksEnabled();
        // More than two frame views are needed because the third one, at index 2, is tapped next.
        assertTrue("the recording's frames", AppDriver.waitFor(() -> frames.getChildCount() > 2, 10000));
        // The early tap, made while no frames were there, must not have closed the selector.
        assertFalse("no cover chosen before the frames are there", cover.isFinishing());
        frames.getChildAt(2).performClick();
        cover.findViewById(R.id.tv_cover_crop).performClick();
        // Once the selector closes, the publish screen's intent is the next one started.
        assertTrue(AppDriver.waitFor(cover::isFinishing, 10000));
        PublishActivity publish = started();
        RecyclerView circles = publish.findViewById(R.id.my_circle);
        // The publish screen is returned only after the circle list has loaded rows from the
        // server.
        assertTrue("hot circles to post in", AppDriver.waitFor(() -> circles.getChildCount() > 0, 10000));
        return publish;
    }

    /**
     * Returns the decor view of the first dialog fragment whose dialog is showing, or null when
     * none is.
     */
    private static View sheet(PublishActivity publish) {
        for (Fragment f : publish.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Opens a chooser sheet and taps the row showing the text. */
    private static void choose(PublishActivity publish, int opener, String text) {
        publish.findViewById(opener).performClick();
        // The sheet is looked up again on each poll because it may show up only after the click.
        assertTrue(text, AppDriver.waitFor(() -> sheet(publish) != null && withText(sheet(publish), text) != null, 10000));
        View row = withText(sheet(publish), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Lets the choice take effect on the publish screen before the next step.
        AppDriver.run(1000);
        AppDriver.clicksEnabled();
    }

    private static View withText(View v, String text) {
        // Depth-first and matching substrings, so "Harbour walks" also matches "#Harbour walks#";
        // only views that are shown count.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Sends a real down and up pair at (5, 5), 50 ms apart, for views that act on touch events
     * rather than on performClick.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static JsonObject video(String title) {
        synchronized (server.store) {
            // Returns the first stored video with this exact title, or whatever find gives when
            // there is none; tests check for null.
            return server.store.find("videos", "title", title);
        }
    }

    private static byte[] get(String url) throws Exception {
        // Fetches the bytes the server serves at the URL, closing the stream even if reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A dialog fragment of the activity that is showing the text. */
    private static View dialogWith(androidx.fragment.app.FragmentActivity a, String text) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && withText(f.getView(), text) != null) return withText(f.getView(), text);
        }
        return null;
    }

    /** The home tab's Shorts channel. */
    private View shorts() {
        // Finds the "Shorts" label in the home tab strip and climbs to the view that takes the
        // click.
        View tab = withText(main.findViewById(R.id.stl_home), "Shorts");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        AppDriver.run(500);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_home);
        // The current page's view is taken from the pager's adapter for the page it now shows.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * The Mine tab's video list (MyVideoFragment), on the main screen. It is shown on its own: the
     * Mine page around it runs an endless bounce animation that stalls Robolectric's legacy graphics.
     */
    private RecyclerView myVideos() {
        // commitNow adds the fragment before returning, so the wait below only waits for the list
        // to appear.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ai.talbevan.haike.ui.myvideo.MyVideoFragment()).commitNow();
        // A one-slot array lets the lambda hand the found list back out.
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue("my videos", AppDriver.waitFor(() -> (grid[0] = grid(main.getSupportFragmentManager())) != null, 10000));
        return grid[0];
    }

    private static RecyclerView grid(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ai.talbevan.haike.ui.myvideo.MyVideoFragment && f.getView() != null) return f.getView().findViewById(R.id.recycler);
            // Searches the child fragments of every added fragment, so a list nested in another
            // fragment is found too.
            RecyclerView inner = f.isAdded() ? grid(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static java.util.List<String> titles(RecyclerView grid) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Every item in the adapter's data is read as a BaseSearchBean to get its title.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            out.add(((ai.talbevan.haike.bean.BaseSearchBean) o).getTitle());
        }
        return out;
    }

    private static boolean logged(String call) {
        // The log is locked on its own monitor, separately from the store.
        synchronized (server.log) {
            return server.log.contains(call);
        }
    }

    private static int count(String call) {
        synchronized (server.log) {
            // Counts exact matches, so two identical upload calls in the log give 2.
            return java.util.Collections.frequency(server.log, call);
        }
    }

    @Test
    public void publishARecordedVideoWithCoverTopicCirclePlaceAndTitle() throws Exception {
        PublishActivity publish = record();
        View screen = publish.getWindow().getDecorView();
        // The recording is read before publishing, because the test checks below that the file is
        // deleted once publishing ends.
        File recording = new File(publish.getIntent().getStringExtra("path"));
        byte[] recorded = Files.readAllBytes(recording.toPath());
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("Lanterns over the night market");
        ((EditText) publish.findViewById(R.id.et_publish_des)).setText("Saturday, stall 12.");
        choose(publish, R.id.tv_publish_huati, "Harbour walks");
        assertTrue(texts(screen).contains("#Harbour walks#"));
        choose(publish, R.id.tv_publish_circle, "Weekend hikers");
        // The switch gets real touch events through tap rather than performClick.
        tap(publish.findViewById(R.id.address_switch));

        publish.findViewById(R.id.tv_publish_publish).performClick();
        // The screen's text goes into the message, so a timeout shows what was on screen instead.
        assertTrue("published " + texts(screen), AppDriver.waitFor(() -> dialogWith(publish, "请等待审核") != null, 20000));
        JsonObject v = video("Lanterns over the night market");
        assertEquals("Saturday, stall 12.", v.get("summary").getAsString());
        assertEquals("Harbour walks", v.getAsJsonArray("relatedTopic").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("c2", v.get("circleId").getAsString());
        assertEquals("Old Town Night Market", v.get("address").getAsString());
        assertEquals("AUDIT-01", v.get("auditStatus").getAsString());
        File cover = new File(publish.getIntent().getStringExtra("coverpath"));
        // The saved cover file must equal byte for byte the first cover URL the server serves.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(cover.toPath()), get(v.getAsJsonArray("cover").get(0).getAsString())));
        String served = v.getAsJsonArray("video").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue("the recording is served back", java.util.Arrays.equals(recorded, get(served)));
        // Dismissing the dialog must close the publish screen, and only then is the recording
        // checked to be gone.
        dialogWith(publish, "知道了").performClick();
        assertTrue(AppDriver.waitFor(publish::isFinishing, 5000));
        assertFalse("the recording is cleaned up", recording.exists());

        // Then the video must show in the Shorts feed and in the user's own list.
        View shorts = shorts();
        assertTrue("in the Shorts feed", AppDriver.waitFor(() -> texts(shorts).contains("Lanterns over the night market"), 10000));
        RecyclerView mine = myVideos();
        assertTrue("in my videos", AppDriver.waitFor(() -> titles(mine).contains("Lanterns over the night market"), 10000));
    }

    /** Title and topic are entered, the topic chosen from the sheet. */
    private static void describe(PublishActivity publish, String title) {
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText(title);
        // Every test that uses this picks the "Food" topic.
        choose(publish, R.id.tv_publish_huati, "Food");
    }

    private static String progress(PublishActivity publish) {
        return ((TextView) publish.findViewById(R.id.progress_text)).getText().toString();
    }

    @Test
    public void theAppAsksForATitleAndATopicBeforeSendingAnything() throws Exception {
        PublishActivity publish = record();
        // Uploads are counted first, because the log is shared and earlier tests have already
        // uploaded.
        int uploads = count("POST /video/material/materials");
        publish.findViewById(R.id.tv_publish_publish).performClick();
        // With no title, the first click gives only the title toast; with a title but no topic,
        // the second gives the topic toast.
        assertEquals("您还没有填写标题", ShadowToast.getTextOfLatestToast());
        AppDriver.clicksEnabled();
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("No topic yet");
        publish.findViewById(R.id.tv_publish_publish).performClick();
        assertEquals("您还没有选择标签", ShadowToast.getTextOfLatestToast());
        AppDriver.run(1000);
        // Neither refused click may reach the materials upload endpoint.
        assertEquals("nothing uploaded", uploads, count("POST /video/material/materials"));
        assertEquals(null, video("No topic yet"));
    }

    @Test
    public void anExpiredVideoUploadAuthIsRefreshedAndTheUploadCarriesOn() throws Exception {
        PublishActivity publish = record();
        describe(publish, "Ferry horn at dawn");
        synchronized (server.store) {
            // An upload auth valid for 0 seconds has expired by the time it is used, which makes
            // the app refresh it.
            server.store.settings().addProperty("videoUploadAuthSeconds", 0);
        }
        try {
            publish.findViewById(R.id.tv_publish_publish).performClick();
            assertTrue("refreshed", AppDriver.waitFor(() -> logged("POST /video/vod/upload/certificate/refresh"), 20000));
        } finally {
            synchronized (server.store) {
                // Restored in finally so that later tests, which share the store, get the normal
                // lifetime even if the wait fails.
                server.store.settings().addProperty("videoUploadAuthSeconds", 3000);
            }
        }
        assertTrue("published after the refresh", AppDriver.waitFor(() -> video("Ferry horn at dawn") != null, 20000));
        assertEquals("上传成功", progress(publish));
        JsonObject v = video("Ferry horn at dawn");
        // The served file must not be empty after the refreshed upload.
        assertTrue(get(v.getAsJsonArray("video").get(0).getAsJsonObject().get("url").getAsString()).length > 0);
    }

    @Test
    public void aFailedUploadShowsTheFailureAndPublishesNothing() throws Exception {
        PublishActivity publish = record();
        // Replaces the recording with zero bytes so the upload cannot succeed.
        Files.write(new File(publish.getIntent().getStringExtra("path")).toPath(), new byte[0]);
        describe(publish, "Nothing recorded");
        publish.findViewById(R.id.tv_publish_publish).performClick();
        assertTrue("the failure shows", AppDriver.waitFor(() -> progress(publish).startsWith("上传失败"), 20000));
        AppDriver.run(1000);
        assertEquals(null, video("Nothing recorded"));
    }

    /** The label dialog, recreated by the system (turned, or restored after the app was killed), closes: its choice would go nowhere. */
    @Test
    public void theLabelDialogClosesWhenTheScreenIsRecreated() throws Exception {
        // A second publish screen is built from the recording's intent, through a controller so
        // its lifecycle can be driven step by step.
        ActivityController<PublishActivity> c = Robolectric.buildActivity(PublishActivity.class, record().getIntent()).setup();
        ai.talbevan.haike.bean.PublishLabelbean label = new ai.talbevan.haike.bean.PublishLabelbean();
        label.setTagName("Harbour walks");
        // The callback does nothing; only whether the dialog comes back after recreation is
        // checked.
        ai.talbevan.haike.ui.publish.video.PublishLabelFragment.newInstance(new java.util.ArrayList<>(java.util.List.of(label)), null, set -> { })
                .show(c.get().getSupportFragmentManager(), "label");
        AppDriver.run(300);
        assertNotNull(dialogWith(c.get(), "Harbour walks"));
        Bundle state = new Bundle();
        // Saving state and destroying the screen, then setting it up again from that state, is how
        // recreation is simulated here.
        c.pause().stop().saveInstanceState(state).destroy();
        PublishActivity again = Robolectric.buildActivity(PublishActivity.class, c.getIntent()).setup(state).get();
        AppDriver.run(300);
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("label"));
    }

    /** The place search the publish screen opens (PoiSearchActivity), around the stored position. */
    @Test
    public void thePlaceSearchListsNearbyPlacesAndFindsOthersByName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The position stored for the search is the last known location set up before the test.
        Location here = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        ai.talbevan.haike.utils.UserPersist.saveTencentLocation(app, here);
        ai.talbevan.haike.ui.publish.address.PoiSearchActivity poi = AppDriver.start(ai.talbevan.haike.ui.publish.address.PoiSearchActivity.class, null);
        View screen = poi.getWindow().getDecorView();
        assertTrue("nearby places " + texts(screen), AppDriver.waitFor(() -> texts(screen).contains("Old Town Night Market"), 10000));
        assertTrue(texts(screen).contains("Pier 7 Ferry Terminal"));
        assertFalse("not the far one", texts(screen).contains("Summit Lodge"));

        EditText search = poi.findViewById(R.id.et_search);
        search.setText("lodge");
        // The search starts from the Enter key, not from any button.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        assertTrue("found by name " + texts(screen), AppDriver.waitFor(() -> texts(screen).contains("Summit Lodge")
                && !texts(screen).contains("Old Town Night Market"), 10000));
        android.widget.ListView list = poi.findViewById(R.id.lv_content);
        // The first row after the search must be the place found by name, and it is sent back as
        // the result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(poi.isFinishing());
        ai.talbevan.haike.bean.AddressBean chosen = (ai.talbevan.haike.bean.AddressBean) shadowOf(poi).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("Summit Lodge", chosen.getTitle());
    }

    @Test
    public void saveADraftThenReEditItFromMyVideosAndPublish() throws Exception {
        PublishActivity publish = record();
        describe(publish, "Draft: harbour lights");
        // Saving a draft must close the screen and store the video with auditStatus AUDIT-03.
        publish.findViewById(R.id.tv_publish_save).performClick();
        assertTrue("saved", AppDriver.waitFor(publish::isFinishing, 20000));
        JsonObject draft = video("Draft: harbour lights");
        assertEquals("AUDIT-03", draft.get("auditStatus").getAsString());
        View shorts = shorts();
        // Waits for a known feed item first, so the absence check runs on a loaded feed.
        assertTrue(AppDriver.waitFor(() -> texts(shorts).contains("Clip: Salt flats"), 10000));
        assertFalse("a draft is not in the feed", texts(shorts).contains("Draft: harbour lights"));
        // PUTs for the draft's material code are counted now, so re-publishing can be shown to add
        // none.
        int puts = count("PUT /vod/video/" + draft.getAsJsonArray("video").get(0).getAsJsonObject().get("materialCode").getAsString());

        RecyclerView grid = myVideos();
        assertTrue(AppDriver.waitFor(() -> titles(grid).contains("Draft: harbour lights"), 10000));
        int at = titles(grid).indexOf("Draft: harbour lights");
        grid.scrollToPosition(at);
        // the list sits over the main screen without a layout pass of its own
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The row is found by adapter position after the scroll and layout above.
        View item = grid.findViewHolderForAdapterPosition(at).itemView;
        assertEquals("草稿", ((TextView) item.findViewById(R.id.tv_play_count)).getText().toString());
        item.performClick();
        PublishActivity edit = started();
        assertEquals("Draft: harbour lights", ((EditText) edit.findViewById(R.id.et_publish_title)).getText().toString());
        // The loading dialog closing marks the end of fetching the video for editing.
        assertTrue("the video is fetched for editing", AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        ((EditText) edit.findViewById(R.id.et_publish_title)).setText("Harbour lights");
        choose(edit, R.id.tv_publish_huati, "Harbour walks");
        edit.findViewById(R.id.tv_publish_publish).performClick();
        assertTrue("published", AppDriver.waitFor(() -> dialogWith(edit, "请等待审核") != null, 20000));
        JsonObject v = video("Harbour lights");
        // The same id shows the draft was updated in place instead of a new video being made.
        assertEquals(draft.get("id").getAsString(), v.get("id").getAsString());
        assertEquals("AUDIT-01", v.get("auditStatus").getAsString());
        assertEquals(null, video("Draft: harbour lights"));
        // Publishing the edited draft must not send its video file again.
        assertEquals("not uploaded again", puts, count("PUT /vod/video/" + v.getAsJsonArray("video").get(0).getAsJsonObject().get("materialCode").getAsString()));
    }
}
