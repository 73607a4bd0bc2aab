/*
 * Drives app screens under Robolectric, mostly after logging in, by tapping, swiping and sliding
 * their views. It then checks what the screens show, which activities they start and what
 * ReplacementServer recorded. Statistics points are read back through point, which waits for the
 * newest recorded point whose reserved map has the given objType. The private helpers turn
 * gestures into view calls. tapText finds a TextView by exact text and clicks its nearest
 * clickable ancestor or its list row. popup lays out the latest PopupWindow, and slide and swipe
 * advance the main looper frame by frame. Many expected names and IDs are those the server's data
 * serves.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.ReplacementServer;

import com.lanvonix.yxsanke_android.model.synchronousTeaching.PageData;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.AboutUsActivity;
import com.lanvonix.yxsanke_android.ui.activity.AttchMentVideoPlayer;
import com.lanvonix.yxsanke_android.ui.activity.IWantAskQuestionTitleActivity;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.MainActivity;
import com.lanvonix.yxsanke_android.ui.activity.PictureViewerActivity;
import com.lanvonix.yxsanke_android.ui.activity.SubJectStageVideoActivity;
import com.lanvonix.yxsanke_android.ui.activity.SynchronousTeachingActivity;
import com.lanvonix.yxsanke_android.ui.activity.UserProfileActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoHistoryActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoPlayer;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.CustomFilterActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.LabelDetailActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.LabelListActivity;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Statistics points (job 28) and the screens the main flow does not start (job 29), started with the extras their code reads. */
public class OtherScreensTest extends AppTest {

    // ------------------------------------------------------------------ job 28

    @Test
    public void aTabChangeSendsAStatisticsPointToTheServer() {
        logIn(PHONE, PASSWORD);
        // tabsLoaded returns only once the ViewPager has an adapter, so the tabs exist before one
        // is selected.
        SynchronousTeachingActivity screen = tabsLoaded();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Selecting the second tab is what sends the point checked below.
        tabs.getTabAt(1).select();
        // point waits until a point with this objType reaches the server, so the assertions never
        // race the upload.
        Map<String, Object> point = point("setion");
        // The point's uid must match the userid the server holds for the logged-in account.
        assertEquals(ReplacementServer.user(PHONE).get("userid"), point.get("uid"));
        assertEquals("22:event_1", point.get("eventID"));
        // The filter details travel in a nested reserved map, not at the top level of the point.
        Map<?, ?> reserved = (Map<?, ?>) point.get("reserved");
        assertEquals("12", reserved.get("section_id"));
        assertEquals("1", reserved.get("grade"));
        assertEquals("2", reserved.get("subject"));
    }

    // ------------------------------------------------------------------ job 29: MainActivity

    @Test
    public void theOldMainScreenShowsItsTabsAndItsStoreOpensTheAskPage() {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        TabLayout bottom = main.findViewById(R.id.tab_layout_bottom);
        // The bottom bar of the old main screen has four tabs with custom views, and the second
        // one shows the interactive Q&A label.
        assertEquals(4, bottom.getTabCount());
        assertEquals("互动答疑", ((TextView) bottom.getTabAt(1).getCustomView()).getText().toString());
        ((View) bottom.getTabAt(1).getCustomView().getParent()).performClick();
        assertEquals(1, main.mMainViewPager.getCurrentItem());
        // Fragments are looked up by index in the fragment manager, so this relies on them being
        // added in the same order as the tabs.
        View qa = main.getSupportFragmentManager().getFragments().get(1).getView();
        qa.findViewById(R.id.tv_right).performClick(); // 我要提问 → MainActivityStore
        // follow returns the activity that main started, here the ask-question title screen.
        assertTrue(follow(main) instanceof IWantAskQuestionTitleActivity);
    }

    @Test
    public void theOldMainScreensPagesStayPutUnderASwipe() {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.mMainViewPager;
        // The title's height is used only to place the swipe inside the first page's title bar.
        View title = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.main_activity_title);
        // Swipes left by half the pager's width, at the title's mid-height.
        swipe(pager, title.getHeight() / 2f, -pager.getWidth() / 2f);
        // A scroll of 0 shows the pager did not even drag partway, not just that it snapped back
        // to page 0.
        assertEquals(0, pager.getScrollX());
        assertEquals(0, pager.getCurrentItem());
    }

    // ------------------------------------------------------------------ job 29: SynchronousTeachingActivity

    @Test
    public void synchronousTeachingFiltersATabThroughTheCascadeDrawer() {
        logIn(PHONE, PASSWORD);
        SynchronousTeachingActivity screen = tabsLoaded();
        // The tab labels come from the server, and text gathers the TabLayout's visible texts.
        assertTrue(text(screen.findViewById(R.id.tab_layout)).contains("关键点位引领"));
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The screening icon that opens the cascade drawer is visible on the second tab.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_screening).getVisibility());
        pickTheSecondUnitInTheDrawer(screen);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        View pane = screen.findViewById(R.id.right_drawer_layout);
        // The helper's btn_done starts closing the drawer; slide lets that animation finish before
        // isDrawerOpen is read.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(pane));
        Map<?, ?> reserved = (Map<?, ?>) point("filter").get("reserved");
        // 510102 and 51 are the unit and edition IDs the server gives for the unit and edition
        // picked in the drawer.
        assertEquals("510102", reserved.get("unit_id"));
        assertEquals("51", reserved.get("edition_id"));
        // the choice is kept for the tab: the drawer opens on it again
        tap(screen, R.id.img_screening);
        slide(drawer);
        // The row of the unit confirmed before is marked selected when the same tab's drawer opens
        // again.
        assertTrue(find(pane, "第二单元 位置").isSelected());
    }

    @Test
    public void synchronousTeachingSettingsDrawerAndHistory() throws Exception {
        logIn(PHONE, PASSWORD);
        SynchronousTeachingActivity screen = tabsLoaded();
        // The history icon starts the video history screen straight away, without opening a
        // drawer.
        tap(screen, R.id.img_video_history);
        assertTrue(follow(screen) instanceof VideoHistoryActivity);
        // The head icon opens the left settings drawer, and the slide below lets it finish
        // opening.
        tap(screen, R.id.img_head);
        View settings = screen.findViewById(R.id.left_drawer_layout);
        slide(screen.findViewById(R.id.drawer_layout));
        // The settings drawer shows the logged-in user's name.
        assertTrue(text(settings).contains("张老师"));
        press(settings.findViewById(R.id.ib_edit));
        assertTrue(follow(screen) instanceof UserProfileActivity);
        // A file in the portrait folder gives the cache clearing something to delete; mkdirs is
        // needed because the folder may not exist yet.
        File cached = new File(SKConstant.PORTRAIT_PATH, "cached.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tapText(settings, "清空缓存");
        assertEquals("清除缓存成功", toast());
        // The toast alone is not enough: the file itself must be gone.
        assertFalse(cached.exists());
        tapText(settings, "关于我们");
        assertTrue(follow(screen) instanceof AboutUsActivity);
        tapText(settings, "退出");
        assertTrue(follow(screen) instanceof LoginActivity);
        // Logging out starts the login screen and also finishes this one, and the stored user
        // model is no longer marked as logged in.
        assertTrue(screen.isFinishing());
        assertFalse(UserStore.sharedInstance().getUserModel().isLoggedIn);
    }

    // ------------------------------------------------------------------ job 29: SynchronousTeachingFragment → labels

    @Test
    public void theOldReaderOpensALabelListAndALabelsDetail() {
        View reader = oldReader();
        MainActivity main = (MainActivity) reader.getContext();
        // Tapping a tag in the reader's tab list opens the label list with that tag's tab already
        // selected.
        tapText(reader.findViewById(R.id.recyclerView_tab), "教学建议");
        Activity labels = follow(main);
        assertTrue(labels instanceof LabelListActivity);
        TabLayout tabs = labels.findViewById(R.id.tab_layout);
        assertEquals("教学建议", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The same tap sends a filter_tbjx point carrying the tag's id, which is 503 in the
        // server's data.
        assertEquals("503", ((Map<?, ?>) point("filter_tbjx").get("reserved")).get("tag_id"));
        tabs.getTabAt(0).select(); // 教学目标
        ViewPager pager = labels.findViewById(R.id.viewPager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // The groups load from the server after the tab changes, so the page's text is polled.
        waitUntil("the label's groups", () -> text(page).contains("课堂实录"));
        tapText(page, "教学设计");
        // Tapping a group loads its items separately, hence a second wait before tapping an item.
        waitUntil("the group's items", () -> find(page, "《数一数》教学设计") != null);
        tapText(page, "《数一数》教学设计");
        Activity detail = follow(labels);
        assertTrue(detail instanceof LabelDetailActivity);
        // The detail screen gets the item's id as the labelId extra; -1 would mean the extra is
        // missing.
        assertEquals(701, detail.getIntent().getIntExtra("labelId", -1));
    }

    @Test
    public void theOldReaderFilterBoxMovesToAUnitAndAPageOpensTheViewer() {
        View reader = oldReader();
        MainActivity main = (MainActivity) reader.getContext();
        // The filter box shows the current unit, and tapping it opens a popup list of units.
        tapText(reader.findViewById(R.id.filter_box), "第一单元 准备课");
        // popup measures and lays out the list, so its rows have a size and can be found and
        // tapped.
        View list = popup();
        tapText(list, "第二单元 位置");
        assertTrue(text(reader.findViewById(R.id.filter_box)).contains("第二单元 位置"));
        // After the unit change the tab list shows the new unit's tags.
        assertTrue(text(reader.findViewById(R.id.recyclerView_tab)).contains("拓展资源"));
        // Changing the unit also sends a filter_tbjx point, here with unit id 1012.
        assertEquals("1012", ((Map<?, ?>) point("filter_tbjx").get("reserved")).get("unit_id"));
        RecyclerView pages = reader.findViewById(R.id.recyclerView_pages);
        // The first visible row of the pages list holds the page image whose tap opens the viewer.
        View first = ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.img_page);
        press(first);
        Activity viewer = follow(main);
        assertTrue(viewer instanceof PictureViewerActivity);
        // The viewer receives the whole book as a serialized PageData extra, not just the tapped
        // page.
        PageData data = (PageData) viewer.getIntent().getSerializableExtra("data");
        assertEquals("人教版 数学 一年级上册", data.getBookName());
        // PageData holds one index per page in the list, so its size equals the adapter's item
        // count.
        assertEquals(pages.getAdapter().getItemCount(), data.getPageIdx().size());
        // The counter reads the tapped page's position plus one over the total; for example, a
        // first child at adapter position 0 in a 10-page book shows "1/10".
        assertEquals((pages.getChildAdapterPosition(pages.getChildAt(0)) + 1) + "/" + data.getPageIdx().size(),
                ((TextView) viewer.findViewById(R.id.tv_pages_num)).getText().toString());
    }

    // ------------------------------------------------------------------ job 29: the rest

    @Test
    public void theAttachmentPlayerAsksBeforeUsingMobileDataThenPlays() {
        // The video is served by ReplacementServer on its port, so playback reads a real URL.
        String url = "http://127.0.0.1:" + ReplacementServer.PORT + "/files/lesson.mp4";
        // ShadowMediaPlayer only plays sources it has media info for. This registers a 60-second
        // duration with no preparation delay, so the player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttchMentVideoPlayer.class)
                .putExtra("videoName", "附件视频").putExtra("videoUrl", url).putExtra("resource_id", "9001");
        // The intent carries the name, URL and resource id extras the player reads.
        AttchMentVideoPlayer player = start(AttchMentVideoPlayer.class, intent);
        // The player shows this confirmation dialog before playing anything; the positive button
        // accepts it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到不是联网状态，是否用流量打开", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UniversalVideoView video = player.findViewById(R.id.videoView);
        // isPlaying turns true once the shadow player has prepared and started.
        waitUntil("the video to play", video::isPlaying);
        // The video name passed as an extra appears somewhere in the player's window.
        assertTrue(text(player.getWindow().getDecorView()).contains("附件视频"));
        // Back closes the player rather than returning to an earlier state.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theCustomFilterDemoKeepsTheConfirmedSubject() {
        // This screen needs no login and no extras.
        CustomFilterActivity screen = start(CustomFilterActivity.class);
        tap(screen, R.id.show_filter_popup);
        View filter = popup();
        // The popup lists subjects and then grades; text joins the visible texts with newlines in
        // view order.
        assertTrue(text(filter).startsWith("学科\n语文\n数学\n英语\n年级\n一年级\n二年级"));
        tapText(filter, "数学");
        // popup is called again after each choice so the content is measured and laid out anew,
        // because a choice changes which rows it shows.
        popup();
        tapText(filter, "二年级");
        popup();
        // The unit section appears only after both a subject and a grade are chosen.
        assertTrue(text(filter).contains("单元\n第一单元"));
        tapText(filter, "确定");
        // Confirming closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(screen, R.id.show_filter_popup);
        // The reopened popup marks the confirmed subject as selected.
        assertTrue(find(popup(), "数学").isSelected());
    }

    @Test
    public void subjectStageVideosListPageAndPlayTheTappedOne() {
        logIn(PHONE, PASSWORD);
        // subjectVideos supplies the catId and name extras this screen reads.
        SubJectStageVideoActivity screen = start(SubJectStageVideoActivity.class, subjectVideos());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page of videos comes from the server, so the adapter's count is polled.
        waitUntil("the videos", () -> list.getAdapter().getItemCount() > 0);
        String page = text(screen.getWindow().getDecorView());
        // The column name passed as an extra is the first text on the screen.
        assertTrue(page.startsWith("教材新在哪里"));
        // tapView climbs from the second row to the view that takes its click.
        tapView(list.getChildAt(1));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The started player gets the tapped video's name, which must be one of the names on the
        // list.
        assertTrue(page.contains(play.getStringExtra("videoName")));
        assertTrue(play.getStringExtra("videoUrl").endsWith("/files/lesson.mp4"));
        // itemId is checked as 0 in the started intent; -1 would mean the extra is missing.
        assertEquals(0, play.getIntExtra("itemId", -1));
        // on mobile data the player asks first; declining closes it without a result
        Activity player = open(play);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the decline's finishing take effect before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        // The player's result is handed back to the list screen, as the system would on return.
        shadowOf(screen).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // the end of the list brings the other 9 of the column's 19 videos below the first 10
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A second of looper time lets the smooth scroll run to the end, which starts the next
        // page's load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 21 is the item count the adapter reaches once the next page is in, given the server's
        // data for this column.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 21);
    }

    // ------------------------------------------------------------------ a harmless mistake

    @Test
    public void offlineTheTabsScreenShowsTheNoNetworkPageAndRetries() {
        logIn(PHONE, PASSWORD);
        // The current network info is saved so it can be restored before the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen starts on its no-network page instead of loading tabs.
        shadowOf(cm).setActiveNetworkInfo(null);
        SynchronousTeachingActivity screen = start(SynchronousTeachingActivity.class);
        View retry = screen.findViewById(R.id.no_network_retry_view);
        // isShown is true only if the view and every ancestor are visible.
        assertTrue(retry.isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the connection back, the retry view loads the tabs, which the adapter being set
        // confirms.
        retry.performClick();
        waitUntil("the tabs", () -> ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null);
    }

    // ------------------------------------------------------------------ steps

    private SynchronousTeachingActivity tabsLoaded() {
        SynchronousTeachingActivity screen = start(SynchronousTeachingActivity.class);
        // The adapter is set only once the tab data has arrived, so it serves as the loaded
        // signal.
        waitUntil("the pd_tab tabs", () -> ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        return screen;
    }

    /** The old MainActivity on its 同步教学 tab, once the book has loaded; returns the tab's view. */
    private View oldReader() {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        TabLayout bottom = main.findViewById(R.id.tab_layout_bottom);
        ((View) bottom.getTabAt(2).getCustomView().getParent()).performClick();
        View reader = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The reader's tab list is shown only once the book has loaded.
        waitUntil("the book", () -> reader.findViewById(R.id.recyclerView_tab).isShown());
        return reader;
    }

    private static Intent subjectVideos() {
        // catId 11 selects the video column, and name is the title the screen shows.
        return new Intent(RuntimeEnvironment.getApplication(), SubJectStageVideoActivity.class)
                .putExtra("catId", "11").putExtra("name", "教材新在哪里");
    }

    /** Opens the cascade drawer, picks 人教版 一年级上册 第二单元 位置 and confirms it. */
    private static void pickTheSecondUnitInTheDrawer(SynchronousTeachingActivity screen) {
        // The screening icon is on the tab selected by the caller, so the chosen unit is stored
        // for that tab.
        tap(screen, R.id.img_screening);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        View pane = screen.findViewById(R.id.right_drawer_layout);
        // The drawer may not open until its content has loaded, so slide is repeated inside
        // waitUntil; slide always returns true, so the wait rests on isDrawerOpen.
        waitUntil("the cascade", () -> slide(drawer) && drawer.isDrawerOpen(pane));
        tapText(pane, "人教版");
        tapText(pane, "一年级上册");
        tapText(pane, "第二单元 位置");
        // btn_done confirms the choice and starts closing the drawer; callers slide again to let
        // it finish.
        tap(screen, R.id.btn_done);
    }

    /** Lets a drawer slide to its end, frame by frame, as the screen draws it; true for waitUntil. */
    private static boolean slide(DrawerLayout drawer) {
        // 50 frames of 16 ms give the drawer about 800 ms to settle.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is called by hand after each frame to advance the drawer's settling.
            drawer.computeScroll();
        }
        return true;
    }

    /** The latest point the server received whose reserved objType is the given one. */
    private static Map<String, Object> point(String objType) {
        // The match is kept in a one-element array because the lambda can only capture effectively
        // final locals.
        final Map<String, Object>[] found = new Map[1];
        waitUntil("a point " + objType, () -> {
            List<Map<String, Object>> points = ReplacementServer.points();
            // Every point is scanned and the last match is kept, so when several points of this
            // objType were sent, the newest in the list wins.
            for (Map<String, Object> p : points) {
                // Points without a reserved map are skipped rather than cast.
                if (p.get("reserved") instanceof Map && objType.equals(((Map<?, ?>) p.get("reserved")).get("objType"))) found[0] = p;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The content of the popup last shown, laid out as on a phone screen. */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the latest popup has already been dismissed.
        assertTrue(w.isShowing());
        View v = w.getContentView();
        // A 1080 px exact width and at most 1920 px of height; without this measure and layout,
        // the rows would have no size to tap.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /** Taps the control that shows the text: the nearest view that takes clicks, or the list row. */
    private static void tapText(View root, String label) {
        View v = find(root, label);
        // find returns null when no TextView carries exactly this text, which would otherwise
        // surface as a bare NullPointerException.
        assertNotNull("nothing shows '" + label + "'", v);
        tapView(v);
    }

    private static void tapView(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            // performItemClick passes the row's position and id, as a real tap on that row would.
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
        // Idling runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's slow swipe across a view, at height y, by dx. */
    private static void swipe(View v, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        // The touch runs along the view's horizontal middle, at the caller's height y.
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, each a quarter of dx and 100 ms apart. For a 1080 px view and dx of
            // -540, x goes from 540 to 405, 270, 135 and 0.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        // Lifting 100 ms after the last move keeps the gesture slow, as a drag rather than a
        // fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y, 0));
        // A second of looper time lets any settling scroll finish before the caller reads
        // positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View find(View v, String label) {
        // contentEquals needs the whole text to match; the search is depth-first and returns the
        // first match in child order.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ job 29: SynchronousTeachingActivity, left and opened again

    @Test
    public void aTabsFilterIsKeptWhenTheScreenIsOpenedAgain() {
        logIn(PHONE, PASSWORD);
        // setup runs create, start and resume, so this screen is fully on before its tabs load.
        ActivityController<SynchronousTeachingActivity> first = Robolectric.buildActivity(SynchronousTeachingActivity.class).setup();
        SynchronousTeachingActivity screen = first.get();
        waitUntil("the pd_tab tabs", () -> ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        pickTheSecondUnitInTheDrawer(screen);
        // The first screen is torn down completely, so the kept filter must live beyond the
        // activity instance.
        first.pause().stop().destroy();

        SynchronousTeachingActivity again = tabsLoaded();
        ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(1).select();
        tap(again, R.id.img_screening);
        slide(again.findViewById(R.id.drawer_layout));
        // The new screen's drawer marks the unit chosen on the destroyed one.
        assertTrue(find(again.findViewById(R.id.right_drawer_layout), "第二单元 位置").isSelected());
    }

    @Test
    public void theTabsScreenLeftAsItOpensTakesNoLateAnswer() throws Exception {
        logIn(PHONE, PASSWORD);
        // The screen is created and started but never resumed, so its tabs request is still out
        // when it is torn down.
        ActivityController<SynchronousTeachingActivity> screen = Robolectric.buildActivity(SynchronousTeachingActivity.class).create().start();
        // The check passes as long as delivering that reply to a destroyed screen throws nothing.
        screen.stop().destroy();
        // the tabs' answer comes after the screen is gone
        waitForAnswers();
    }

    @Test
    public void backFromTheHistoryBeforeTheTabsLoadedKeepsTheNoNetworkPage() {
        logIn(PHONE, PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen opens on its no-network page.
        shadowOf(cm).setActiveNetworkInfo(null);
        SynchronousTeachingActivity screen = start(SynchronousTeachingActivity.class);
        tap(screen, R.id.img_video_history);
        Activity history = follow(screen);
        assertTrue(history instanceof VideoHistoryActivity);
        history.onBackPressed();
        // The history screen's result goes back to the tabs screen with no data, as on a plain
        // back press.
        shadowOf(screen).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), null);
        // Returning from the history must not hide the no-network page while the tabs have never
        // loaded.
        assertTrue(screen.findViewById(R.id.no_network_retry_view).isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    // ------------------------------------------------------------------ job 29: the old reader on the second-grade book, a subject without books

    @Test
    public void theOldReaderFilterBoxPicksACourseWithoutPages() {
        View reader = oldReader();
        View box = reader.findViewById(R.id.filter_box);
        // The first box entry is the book; choosing another book resets the units below it.
        tapText(box, "人教版 数学 一年级上册");
        tapText(popup(), "人教版 数学 二年级上册");
        tapText(box, "第一单元 长度单位");
        tapText(popup(), "第二单元 100以内的加法和减法（二）");
        tapText(box, "不进位加");
        tapText(popup(), "进位加"); // no pages yet
        // The box's last line shows the chosen lesson even though it has no pages.
        assertTrue(text(box).endsWith("\n进位加"));
        // A lesson without pages lists a single tag.
        assertEquals("重点难点", text(reader.findViewById(R.id.recyclerView_tab)));
    }

    @Test
    public void theOldReaderShowsTheEmptyPageForASubjectWithoutBooks() {
        // For this account, logIn returns the stage and subject chooser instead of a main screen.
        Activity choose = logIn("13800000002", PASSWORD);
        tapText(choose.getWindow().getDecorView(), "小学");
        tapText(choose.getWindow().getDecorView(), "英语"); // no books for it yet
        tapText(choose.getWindow().getDecorView(), "完成");
        // follow completes the chooser's move to its next screen before the main screen is
        // started.
        follow(choose);
        MainActivity main = start(MainActivity.class);
        TabLayout bottom = main.findViewById(R.id.tab_layout_bottom);
        ((View) bottom.getTabAt(2).getCustomView().getParent()).performClick();
        View reader = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The status view shows its empty text once the server answers with no books for the
        // chosen subject.
        waitUntil("the empty page", () -> text(reader.findViewById(R.id.main_multiple_status_view)).equals("暂无数据"));
    }

    @Test
    public void theOldReaderFilterBoxFollowsTheListBackToAOnePageUnit() {
        View reader = oldReader();
        View box = reader.findViewById(R.id.filter_box);
        tapText(box, "人教版 数学 一年级上册");
        tapText(popup(), "人教版 数学 二年级上册"); // 第一单元 on page 1 alone
        tapText(box, "第一单元 长度单位");
        tapText(popup(), "第二单元 100以内的加法和减法（二）");
        RecyclerView pages = reader.findViewById(R.id.recyclerView_pages);
        // Scrolling back to the first page makes the filter box follow the visible page back to
        // the unit on page 1.
        pages.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the unit alone on its page, the lesson field falls back to the all-lessons entry.
        assertEquals("人教版 数学 二年级上册\n第一单元 长度单位\n全部", text(box));
    }
}
