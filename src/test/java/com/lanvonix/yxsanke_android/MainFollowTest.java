/*
 * Robolectric tests that log in against the replacement server, then drive the main screen, the
 * follow-teaching tab's pages, the course player and the video history the way a user would. Most
 * tests begin with main(), which logs in and waits until the first category's list has courses.
 * They then act through the helpers below, which find a category's page by its tag, count its
 * rows, tap by visible text and run gestures to their end. Answers arrive on the main thread, so
 * every action is followed by idling the looper or by waitUntil. Offline cases swap the
 * ConnectivityManager shadow's active network and put it back before retrying.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.ReplacementServer;

import com.lanvonix.yxsanke_android.net.request.HistoryRecordRequest;
import com.lanvonix.yxsanke_android.net.response.HistoryRecordResponse;
import com.lanvonix.yxsanke_android.ui.activity.IWantAskQuestionTitleActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoHistoryActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoPlayer;
import com.lanvonix.yxsanke_android.ui.activity.WebViewActivity;
import com.lanvonix.yxsanke_android.ui.activity.SplashActivity;
import com.lanvonix.yxsanke_android.ui.activity.UserProfileActivity;
import com.lanvonix.yxsanke_android.ui.activity.followTeach.CourseDetailsActivity;
import com.lanvonix.yxsanke_android.ui.dialog.AppUpgradeDialog;
import com.lanvonix.yxsanke_android.ui.fragment.MainActivityTabFragment;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Jobs 9-12: the main screen's tabs and events, the follow-teaching tab, course videos and the video history. */
public class MainFollowTest extends AppTest {

    /**
     * The lesson file served by the replacement server; the course test registers it with
     * ShadowMediaPlayer so the shadow player knows its length.
     */
    private static final String VIDEO = "http://127.0.0.1:" + ReplacementServer.PORT + "/files/lesson.mp4";

    @Test
    public void theBottomTabsSwitchPagesAndTheAskEventOpensTheAskPage() {
        Activity main = main();
        TextView follow = main.findViewById(R.id.tv_follow_teach), qa = main.findViewById(R.id.tv_interactive_qa);
        // The follow-teaching tab starts selected, so its top icon is the pressed one; icon()
        // reads which resource each drawable was made from.
        assertEquals(R.drawable.ic_follow_teach_pressed, icon(follow));
        assertEquals(R.drawable.ic_interactive, icon(qa));
        tap(main, R.id.tv_interactive_qa);
        assertEquals(R.drawable.ic_follow_teach, icon(follow));
        assertEquals(R.drawable.ic_interactive_pressed, icon(qa));
        // Switching tabs hides the other page rather than removing it, so both fragments can still
        // be found by tag.
        Fragment qaPage = fragments(main).findFragmentByTag("InteractiveQAFragment");
        assertTrue(qaPage.isVisible());
        assertTrue(fragments(main).findFragmentByTag("FollowTeachingFragment").isHidden());
        qaPage.getView().findViewById(R.id.tv_right).performClick();
        assertTrue(follow(main) instanceof IWantAskQuestionTitleActivity);
    }

    @Test
    public void aRecreatedMainScreenKeepsItsTabAndItsPages() {
        Activity main = main();
        tap(main, R.id.tv_interactive_qa);
        // recreate destroys the old screen, so everything after this line has to go through the
        // new instance.
        Activity again = recreate(main);
        assertTrue(fragments(again).findFragmentByTag("InteractiveQAFragment").isVisible());
        assertTrue(again.findViewById(R.id.tv_interactive_qa).isSelected());
        tap(again, R.id.tv_follow_teach);
        assertTrue(fragments(again).findFragmentByTag("FollowTeachingFragment").isVisible());
        // The recreated screen loads its lists again; category 11 must come back to 10 rows before
        // the drawer can narrow it to 2.
        waitUntil("the first tab's courses", () -> rows(again, 11) == 10);
        View pane = screening(again);
        click(pane, "人教版");
        click(pane, "一年级上册");
        click(pane, "第一单元 准备课");
        pane.findViewById(R.id.btn_done).performClick();
        waitUntil("the unit's courses", () -> rows(again, 11) == 2);
        tap(again, R.id.tv_synchronous_teaching);
        assertTrue(fragments(again).findFragmentByTag("NewSynchronousTeachingFragment").isVisible());
    }

    @Test
    public void theFollowTeachingTabShowsItsPagesWhenItsViewIsMadeAgain() throws Exception {
        logIn(PHONE, PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // With no active network the splash and main screens start offline, which makes the retry
        // view appear.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = follow(start(SplashActivity.class));
        shadowOf(cm).setActiveNetworkInfo(on);
        Fragment follow = fragments(main).findFragmentByTag("FollowTeachingFragment");
        // the retry asks for the banner and the tabs, and the view goes before their answers come
        main.findViewById(R.id.no_network_retry_view).performClick();
        // The view is destroyed while the retry's requests are still in flight; their answers
        // arrive with no view, and attaching again must still show the loaded tabs.
        fragments(main).beginTransaction().detach(follow).commitNow();
        waitForAnswers();
        fragments(main).beginTransaction().attach(follow).commitNow();
        waitUntil("the first tab's courses on the screen", () -> text(follow.getView()).contains("新增内容解读：数一数"));
        // the view goes and comes back with the tabs loaded
        fragments(main).beginTransaction().detach(follow).commitNow();
        fragments(main).beginTransaction().attach(follow).commitNow();
        waitUntil("the first tab's courses again", () -> text(follow.getView()).contains("新增内容解读：数一数"));
        click(follow.getView().findViewById(R.id.tab_layout), "课例研磨示例");
        waitUntil("the third tab's courses on the screen", () -> text(follow.getView()).contains("课例研磨：数一数（第1课时）"));
    }

    @Test
    public void aStageSubjectChangeReloadsTheFollowTeachingTabs() {
        Activity main = main();
        // The profile screen opens on top while the main screen stays alive, so the main screen
        // has to pick up a change made elsewhere.
        Activity profile = start(UserProfileActivity.class);
        click(profile.findViewById(R.id.rv_profiles), "学段");
        // The stage picker is a popup window, reached through the application shadow's latest
        // popup rather than through a screen.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View stages = ((ViewGroup) picker.findViewById(R.id.ll_wheel_container)).getChildAt(0);
        drag(stages, 0, -stages.getHeight() / 5f); // one item up: 小学 → 初中
        picker.findViewById(R.id.tv_ok).performClick();
        // The new subject brings its own categories; rows for category 21 reaching 2 shows that
        // they loaded.
        waitUntil("the new subject's tabs", () -> rows(main, 21) == 2);
        String screen = text(main.findViewById(R.id.drawer_layout));
        assertTrue(screen, screen.startsWith("初中语文\n教材新在哪里\n关键点位引领\n课例研磨示例\n新增篇目\n筛选\n新增篇目：《秋天的怀念》"));
    }

    @Test
    public void theBannerOpensItsPageInAWebView() {
        Activity main = main();
        View banner = main.findViewById(R.id.banner);
        waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
        // The banner's first child holds its pages; tapping page 0 starts the web screen.
        ViewGroup pages = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        pages.getChildAt(0).performClick();
        Activity web = follow(main);
        assertTrue(web instanceof WebViewActivity);
        String page = "http://127.0.0.1:" + ReplacementServer.PORT + "/files/banner.html";
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void eachTabListsItsCoursesRefreshesAndLoadsMore() throws Exception {
        Activity main = main();
        String screen = text(main.findViewById(R.id.drawer_layout));
        assertTrue(screen, screen.startsWith("小学数学\n教材新在哪里\n关键点位引领\n课例研磨示例\n新增内容\n筛选\n新增内容解读：数一数"));
        // The second category's list fills without being selected, next to the shown one.
        waitUntil("the second tab's courses", () -> rows(main, 12) == 2);
        assertEquals(10, rows(main, 11));
        RecyclerView list = list(main, 11);
        // Paging adds to the list (10 + 2 = 12), while a refresh replaces it with the first page
        // again (back to 10).
        scrollToEnd(list);
        waitUntil("the next page", () -> rows(main, 11) == 12);
        pull(tab(main, 11));
        waitUntil("the first page again", () -> rows(main, 11) == 10);
        click(main.findViewById(R.id.tab_layout), "课例研磨示例");
        waitUntil("the third tab's courses", () -> rows(main, 13) == 3);
        assertTrue(text(tab(main, 13)).startsWith("第一单元 准备课\n筛选\n课例研磨：数一数（第1课时）"));
    }

    @Test
    public void theFilterPopupReloadsTheTabsList() {
        Activity main = main();
        // The popup only opens after the main looper runs, hence the idle before reading the
        // latest popup window.
        tab(main, 11).findViewById(R.id.tv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, "调整内容");
        popup.findViewById(R.id.tv_sure).performClick();
        waitUntil("the changed contents", () -> rows(main, 11) == 2);
        assertTrue(text(tab(main, 11)).startsWith("调整内容\n筛选\n调整内容：认识钟表移至下册"));
    }

    @Test
    public void theFilterPopupTakesAUnitWithoutLessons() {
        Activity main = main();
        click(main.findViewById(R.id.tab_layout), "课例研磨示例");
        waitUntil("the third tab's courses", () -> rows(main, 13) == 3);
        View popup = filterPopup(main, 13);
        // Choosing a unit rebuilds the lesson level: 比多少 shows before the choice and is gone after
        // it.
        assertNotNull(find(popup, "比多少"));
        click(popup, "第四单元 认识图形（一）");
        assertNull(find(popup, "比多少"));
        popup.findViewById(R.id.tv_sure).performClick();
        waitUntil("the unit's course", () -> rows(main, 13) == 1);
        assertTrue(text(tab(main, 13)).startsWith("第四单元 认识图形（一）\n筛选\n课例研磨：认识图形（一）单元整体设计"));
        // A popup opened again after the reload shows the chosen unit still selected.
        assertTrue(find(filterPopup(main, 13), "第四单元 认识图形（一）").isSelected());
    }

    @Test
    public void aTabWhoseFilterTreeFailsShowsItsErrorPageAndRetries() {
        Activity main = main();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // The network goes before the third category is first shown, so its filter tree request
        // fails at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.tab_layout), "课例研磨示例");
        View tab = tab(main, 13);
        assertTrue(text(tab), text(tab).contains("数据加载失败"));
        // The error page must also stop the refresh indicator; a spinner left running would hide
        // the retry.
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(on);
        tab.findViewById(R.id.error_retry_view).performClick();
        waitUntil("the third tab's courses", () -> rows(main, 13) == 3);
    }

    @Test
    public void theScreeningDrawerReloadsTheTabsList() {
        Activity main = main();
        View pane = screening(main);
        // Each level is chosen in turn (version, book, unit), then btn_done sends the narrowed
        // query; the unit has 2 courses.
        click(pane, "人教版");
        click(pane, "一年级上册");
        click(pane, "第一单元 准备课");
        pane.findViewById(R.id.btn_done).performClick();
        waitUntil("the unit's courses", () -> rows(main, 11) == 2);
        assertTrue(text(list(main, 11)).startsWith("新增内容解读：数一数\n人教版一年级上册 · 数一数\n张老师\n新增内容解读：比多少"));
    }

    @Test
    public void aNormalUpgradeIsOfferedByTheFollowTeachingTabAndDownloaded() {
        // The server publishes version 9.9, so the upgrade dialog is up once the login has led to
        // the main screen.
        ReplacementServer.publishRelease("9.9", "0");
        follow(start(SplashActivity.class));
        Activity main = logIn(PHONE, PASSWORD);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog);
        // the downloaded archive as the system reads it: this app, signed as the installed one
        PackageManager pm = main.getPackageManager();
        PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()), archive = new PackageInfo();
        // The installed package and the archive share one signature, and the archive's path is the
        // file the download writes under SKConstant.APK.
        installed.signatures = archive.signatures = new Signature[]{new Signature("0a0b0c")};
        archive.packageName = main.getPackageName();
        shadowOf(pm).setPackageArchiveInfo(new File(SKConstant.APK, "yxsanke.apk").getPath(), archive);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade).performClick();
        // Taking the install intent here (peek first, then get) keeps follow() from treating it as
        // a screen.
        waitUntil("the install request", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // The progress dialog ends at 100 and the normal-upgrade path is cleared once the download
        // has been handed to the installer.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        assertNull(SKConstant.AppNormalUpgradePath);
    }

    @Test
    public void aCourseVideoIsPlayedAndItsProgressKept() {
        Activity main = main();
        // Row 0 of category 11 is the first course; its details list the course title and then its
        // two videos.
        list(main, 11).getChildAt(0).performClick();
        Activity course = follow(main);
        assertTrue(course instanceof CourseDetailsActivity);
        assertTrue(text(course.getWindow().getDecorView()).contains("新增内容解读：数一数\n数一数（上）\n数一数（下）"));
        // on mobile data the player asks first; declining closes it without a result
        Activity declined = play(course, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnTo(course, declined);
        wifi();
        // The lesson is 200000 ms long with no preparation delay; 20 s of looper time then leaves
        // the player 20 s in.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(200000, 0));
        Activity player = play(course, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Back closes the player, which records the play point; returnTo hands its result to the
        // course details.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        returnTo(course, player);
        // The point recorded for resource 9002 is the one the course's row 2 plays.
        waitUntil("the play point", () -> ReplacementServer.points().stream().anyMatch(p -> "9002".equals(((Map<?, ?>) p.get("reserved")).get("objId"))));
        // playing it again starts where it was left; the history shows the progress the server recorded
        Activity again = play(course, 2);
        // Played again, the player gets timeWatched 20 and seeks to 20 × 1000 = 20000 ms; the
        // history shows 200 s as 03:20 and 20 / 200 as 10.0%.
        assertEquals("20", again.getIntent().getStringExtra("timeWatched"));
        assertEquals(20000, ((UniversalVideoView) again.findViewById(R.id.videoView)).getCurrentPosition());
        Activity history = start(VideoHistoryActivity.class);
        waitUntil("the history", () -> text(history.getWindow().getDecorView()).contains("数一数（下）\n03:20\n已观看 10.0%"));
    }

    @Test
    public void theVideoHistoryPagesPlaysAndDeletes() {
        Activity main = main();
        // Ten records in order 9002 to 9011; the history lists the newest first, so 9011 heads it.
        watched(9002, 9003, 9004, 9005, 9006, 9007, 9008, 9009, 9010, 9011);
        tap(main, R.id.img_video_history);
        Activity history = follow(main);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(text(list).startsWith("分与合\n04:35\n已观看 3.6%"));
        // without a network the next page waits until the network is back
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // Without a network the page request fails with a toast; the list must leave its end and
        // come back to rest there to ask again.
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(list);
        assertEquals("网络错误", toast());
        shadowOf(cm).setActiveNetworkInfo(on);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the top row opens the player for the most recent record, 9011.
        list.getChildAt(0).performClick();
        Activity player = follow(history);
        assertTrue(player instanceof VideoPlayer);
        assertEquals("9011", player.getIntent().getStringExtra("resource_id"));
        // A 300 px drag to the left uncovers the row's 删除 button.
        drag(list.getChildAt(0), -300, 0);
        click(list.getChildAt(0), "删除");
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 11);
        assertFalse(text(list).contains("分与合"));
        // A new history screen proves the server dropped the record: its first page is a full 10
        // again, without the deleted row.
        VideoHistoryActivity later = start(VideoHistoryActivity.class);
        RecyclerView again = later.findViewById(R.id.recyclerView);
        waitUntil("the history without it", () -> again.getAdapter().getItemCount() == 10 && !text(again).contains("分与合"));
        // each screen keeps its own page mode
        ((VideoHistoryActivity) history).setMode(2);
        assertEquals(2, ((VideoHistoryActivity) history).getMode());
        // The mode set on one screen does not show on another, so it is kept per screen instance.
        assertEquals(1, later.getMode());
    }

    @Test
    public void withoutANetworkTheFollowTeachingTabOffersARetry() {
        logIn(PHONE, PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // Logging in first stores the user, so the splash screen with no network goes straight to
        // the main screen, which shows its retry view.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = follow(start(SplashActivity.class));
        assertTrue(text(main.findViewById(R.id.ll_main)).contains("网络异常，点击重试"));
        shadowOf(cm).setActiveNetworkInfo(on);
        tap(main, R.id.no_network_retry_view);
        waitUntil("the tabs", () -> rows(main, 11) == 10);
    }

    @Test
    public void aVersionWithoutCoursesShowsTheEmptyPage() {
        Activity main = main();
        View pane = screening(main);
        // Choosing only the version and pressing done queries a version with no courses, so rows
        // reaches 0 and the empty page shows.
        click(pane, "北师大版");
        pane.findViewById(R.id.btn_done).performClick();
        waitUntil("the empty page", () -> rows(main, 11) == 0);
        assertTrue(text(tab(main, 11)), text(tab(main, 11)).contains("暂无"));
    }

    // ---------------------------------------------------------------- steps

    /** Logs in and waits for the follow-teaching tab's first list. */
    private Activity main() {
        // rows() is -1 until the page exists, so "> 0" waits for both the page and its first
        // answer.
        Activity main = logIn(PHONE, PASSWORD);
        waitUntil("the first tab's courses", () -> rows(main, 11) > 0);
        return main;
    }

    /** Taps the screening button and waits for the drawer's levels (its slide needs drawing, which tests do not do). */
    private static View screening(Activity main) {
        // The levels come from the server; 北师大版 showing means the first level has arrived.
        tap(main, R.id.img_screening);
        View pane = main.findViewById(R.id.right_drawer_layout);
        waitUntil("the screening drawer", () -> find(pane, "北师大版") != null);
        return pane;
    }

    /** Taps a tab's 筛选 and returns the popup it opens. */
    private static View filterPopup(Activity main, int catId) {
        // Idling lets the popup open before the application's latest popup window is read.
        tab(main, catId).findViewById(R.id.tv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static android.support.v4.app.FragmentManager fragments(Activity main) {
        // The screen has to be a support FragmentActivity; the cast fails for any other screen.
        return ((FragmentActivity) main).getSupportFragmentManager();
    }

    /** The shown page of the follow-teaching tab for a category (the pager's fragments are the follow-teaching tab's). */
    private static View tab(Activity main, int catId) {
        // Pages are the follow-teaching fragment's children, matched by the category id as text
        // against getMESSAGE_TAG; null if no such page yet.
        for (Fragment page : fragments(main).findFragmentByTag("FollowTeachingFragment").getChildFragmentManager().getFragments()) {
            if (page instanceof MainActivityTabFragment && ("" + catId).equals(((MainActivityTabFragment) page).getMESSAGE_TAG())) return page.getView();
        }
        return null;
    }

    private static RecyclerView list(Activity main, int catId) {
        View tab = tab(main, catId);
        // null when the page is not there yet, so callers can poll without a check.
        return tab == null ? null : (RecyclerView) tab.findViewById(R.id.recyclerView);
    }

    /** Course rows of a tab's list (its adapter adds a spacer after them); -1 before it shows. */
    private static int rows(Activity main, int catId) {
        RecyclerView list = list(main, catId);
        // Example: an adapter reporting 11 items gives 10 rows; 0 items gives 0, not -1.
        return list == null || list.getAdapter() == null ? -1 : Math.max(0, list.getAdapter().getItemCount() - 1);
    }

    private static int icon(TextView tab) {
        // Index 1 of the compound drawables is the top one; getCurrent picks the drawable for the
        // view's present state.
        return shadowOf(tab.getCompoundDrawables()[1].getCurrent()).getCreatedFromResId();
    }

    private static View find(View v, String text) {
        // Depth-first, whole-text match, visibility not checked; returns the first match or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a text: the view that takes it is the text's or the nearest clickable one around it. */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A scroll to the list's end; the list asks for more when it comes to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        // Smooth scrolling to the last index is what lets the list come to rest at its end and ask
        // for the next page.
        gesture(() -> list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1));
    }

    /** Runs a gesture and the animations it starts to their end. */
    private static void gesture(Runnable gesture) {
        gesture.run();
        // Advancing the main looper's clock by 1 s lets the scroll or fling animations finish
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The pull-to-refresh gesture's effect: the layout reports a refresh to its listener. */
    private static void pull(View tab) throws Exception {
        SwipeRefreshLayout layout = tab.findViewById(R.id.swipeRefreshLayout);
        // The listener has no getter, so it is read from the private field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first gives the page the state a real pull leaves it in before
        // onRefresh runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A finger's slow drag from the middle of a view by (dx, dy). */
    private static void drag(View v, float dx, float dy) {
        // Four events over 1.5 s: down at the centre, half the way, the full way, up; with dx =
        // -300 the finger goes to x - 150, then x - 300, slowly enough to stay a drag.
        gesture(() -> {
            long t = SystemClock.uptimeMillis();
            float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        });
    }

    /** Taps a video of the course details and opens the player it starts. */
    private Activity play(Activity course, int row) {
        ExpandableListView videos = course.findViewById(R.id.expand_listView);
        // The click goes through the list itself with the row's view and id, as a real tap would.
        videos.performItemClick(videos.getChildAt(row), row, videos.getItemIdAtPosition(row));
        Activity player = follow(course);
        assertTrue(player instanceof VideoPlayer);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** The player has closed: the system hands its result to the course details. */
    private static void returnTo(Activity course, Activity player) {
        assertTrue(player.isFinishing());
        // The course must have started the player for a result; the player's code and intent are
        // delivered to it as onActivityResult.
        shadowOf(course).receiveResult(shadowOf(course).getNextStartedActivityForResult().intent,
                shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
    }

    private static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network (sub-type 0, available), so the player starts without asking.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** History the user already has: the videos recorded one after another as watched for 10 s, as the player records them. */
    private static void watched(int... videos) {
        for (int id : videos) {
            // Each record waits for its answer before the next is sent, so the server stores them
            // in argument order.
            boolean[] answered = {false};
            HistoryRecordRequest record = new HistoryRecordRequest();
            record.resource_id = "" + id;
            record.watch_record = "10";
            record.total_time = "200";
            record.is_anonymous = "0";
            record.startRequest(HistoryRecordResponse.class, new HttpCallback<HistoryRecordResponse>() {
                @Override
                public void onSuccess(RequestBase request, HistoryRecordResponse ret) {
                    answered[0] = true;
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    // A failed record is thrown on the main thread during waitUntil's idling,
                    // ending the test before the 15 s timeout.
                    throw error;
                }
            });
            waitUntil("the record", () -> answered[0]);
        }
    }
}
