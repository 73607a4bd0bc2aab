/*
 * Drives the synchronous-teaching tab against the replacement backend: logging in, opening the
 * tab, turning pages and jumping through the catalogue, and checking which labels each page shows.
 * Most steps act and then call settle, which advances the main looper in 16 ms steps and redraws
 * the root view so that pager scrolls and drawer slides finish before the assertions. Label lists,
 * resource details, comments and the PDF, video and photo screens are reached by following the
 * activity each tap starts. The last group of tests opens the full-screen viewer directly, on one
 * page built from JSON, so its marks can be tested without the rest of the book.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import backend.ReplacementServer;

import com.lanvonix.yxsanke_android.model.synchronousTeaching.PageData;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.PdfPlayer;
import com.lanvonix.yxsanke_android.ui.activity.PictureViewerActivity;
import com.lanvonix.yxsanke_android.ui.activity.PreViewPhotoActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoPlayer;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.IWantCommentActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.LabelDetailActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.NewLabelListActivity;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.test.lanvonix.network.RequestBase;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Synchronous teaching: the reader tab, its catalogue, the full-screen pages, labels and their resources, comments. */
public class SynchronousTeachingTest extends AppTest {

    /** Logs in, opens the synchronous-teaching tab and waits for the book; returns the tab's view. */
    private View reader() {
        // Uses the default account's credentials from AppTest.
        return reader(PHONE, PASSWORD);
    }

    private View reader(String phone, String password) {
        // logIn returns the main activity, which hosts the tab as a support fragment.
        FragmentActivity main = (FragmentActivity) logIn(phone, password);
        tap(main, R.id.tv_synchronous_teaching);
        // The fragment is found by its tag. Its view holds the pager, label strip, drawer and
        // catalogue that the tests use.
        View tab = main.getSupportFragmentManager().findFragmentByTag("NewSynchronousTeachingFragment").getView();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        // The book loads from the server asynchronously, so the page count is polled: zero means
        // it has not arrived yet.
        waitUntil("the book's pages", () -> pages.getAdapter().getCount() > 0);
        settle(tab);
        return tab;
    }

    /** Lets animations play their frames (a pager's scroll, the drawer's slide): time passes and the screen is drawn. */
    private static void settle(View v) {
        // The root view is drawn, not just v, so every animating view in the window runs its
        // frames.
        View root = v.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance about 960 ms of animation time, drawing one frame per step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** A finger pulling the pages sideways (negative: to the next page). */
    private static void swipe(ViewPager pager, float dx) {
        // A fake drag lets the pager choose the page as it would for a real finger. endFakeDrag
        // starts the settling scroll that settle then plays out.
        pager.beginFakeDrag();
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        settle(pager);
    }

    /** Taps the shown row of a list whose text is the given one. */
    private static void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently laid out are searched, so the wanted row must be on screen. The
            // child index is turned into an adapter position by adding the first visible position:
            // with position 3 first and a match at child 2, position 5 is clicked.
            if (text(list.getChildAt(i)).equals(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                settle(list);
                return;
            }
        }
        // The message lists the visible text, so a failure shows what was there instead.
        throw new AssertionError("no row " + text + " in " + text(list));
    }

    /** The label detail screen of a resource, as the label list opens it. */
    private Activity detail(int resource) {
        // The resource id is passed as the labelId extra, the key the detail screen reads.
        Activity detail = start(LabelDetailActivity.class, new Intent().putExtra("labelId", resource));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Rows appear only after the resource has arrived from the server.
        waitUntil("the resource", () -> rows.getAdapter().getItemCount() > 0);
        settle(rows);
        return detail;
    }

    @Test
    public void theReaderShowsTheBookPagesWithTheLabelsOfEachPage() {
        View tab = reader();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        View labels = tab.findViewById(R.id.ll_over);
        // The first book has 10 pages, and page 0 shows two labels.
        assertEquals(10, pages.getAdapter().getCount());
        assertEquals("教学目标\n教学建议", text(labels));

        swipe(pages, -200);
        assertEquals(1, pages.getCurrentItem());
        // Page 1 has more labels than the collapsed strip shows, so the strip starts with its
        // expand control and leaves out the last label.
        assertEquals("展开\n教学目标\n重点难点\n教学建议\n练习设计", text(labels));
        // ll_open toggles the strip. Opened, it lists every label and its control text changes; a
        // second tap restores the collapsed list.
        tap((Activity) tab.getContext(), R.id.ll_open);
        settle(tab);
        assertEquals("收起\n教学目标\n重点难点\n教学建议\n练习设计\n拓展资源", text(labels));
        tap((Activity) tab.getContext(), R.id.ll_open);
        settle(tab);
        assertEquals("展开\n教学目标\n重点难点\n教学建议\n练习设计", text(labels));

        swipe(pages, 200);
        assertEquals("教学目标\n教学建议", text(labels));
        // A further drag before page 0 cannot move the pager, so it only brings up the first-page
        // toast.
        swipe(pages, 200);
        assertEquals("已翻到首页", toast());
    }

    @Test
    public void theCatalogueJumpsToAUnitACourseOrABook() {
        View tab = reader();
        Activity main = (Activity) tab.getContext();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        DrawerLayout drawer = tab.findViewById(R.id.drawer_layout);
        AbsListView catalogue = tab.findViewById(R.id.expand_listView);

        // The catalogue icon opens the left drawer. Picking a row closes the drawer and moves the
        // pager.
        tap(main, R.id.img_catalog);
        settle(tab);
        assertTrue(drawer.isDrawerOpen(tab.findViewById(R.id.left_drawer_layout)));
        tapRow(catalogue, "第二单元 位置");
        assertFalse(drawer.isDrawerOpen(tab.findViewById(R.id.left_drawer_layout)));
        // The second unit starts at page index 5, whose strip shows only the label asserted next.
        assertEquals(5, pages.getCurrentItem());
        assertEquals("拓展资源", text(tab.findViewById(R.id.ll_over)));

        tap(main, R.id.img_catalog);
        settle(tab);
        // A course row jumps to that course's own page, index 8, with its own label.
        tapRow(catalogue, "左、右");
        assertEquals(8, pages.getCurrentItem());
        assertEquals("重点难点", text(tab.findViewById(R.id.ll_over)));

        tap(main, R.id.img_catalog);
        settle(tab);
        RecyclerView books = tab.findViewById(R.id.recyclerView);
        // Tapping book 1 in the catalogue's book list replaces the reader's book, which then has
        // three pages and opens at page 0.
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(tab);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        assertEquals("单元解读", text(tab.findViewById(R.id.ll_over)));
    }

    /** The reader at the third book, picked in the catalogue: a one-page unit, then a unit without interpretation pages. */
    private View thirdBook() {
        View tab = reader();
        tapTheThirdBook(tab);
        settle(tab);
        assertEquals("单元解读", text(tab.findViewById(R.id.ll_over)));
        return tab;
    }

    /** Opens the catalogue and taps its third book (人教版 数学 二年级上册); the drawer then slides shut. */
    private static void tapTheThirdBook(View tab) {
        tap((Activity) tab.getContext(), R.id.img_catalog);
        settle(tab);
        RecyclerView books = tab.findViewById(R.id.recyclerView);
        // scrollToPosition only lays out position 2 on a later pass, so without the settle
        // findViewHolderForAdapterPosition could return null.
        books.scrollToPosition(2);
        settle(tab);
        // There is no settle after the tap. Callers decide whether the drawer finishes sliding,
        // and one test taps a unit while the drawer is still closing.
        books.findViewHolderForAdapterPosition(2).itemView.performClick();
    }

    @Test
    public void theLabelsFollowThePagesPastAOnePageUnit() {
        View tab = thirdBook();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        // One page past the one-page unit, the strip must show page 1's own labels, not the
        // unit's.
        swipe(pages, -200);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("教学目标", text(tab.findViewById(R.id.ll_over)));
    }

    @Test
    public void aUnitWithoutInterpretationPagesOpensAtItsFirstCourse() {
        View tab = thirdBook();
        tap((Activity) tab.getContext(), R.id.img_catalog);
        settle(tab);
        tapRow(tab.findViewById(R.id.expand_listView), "第二单元 100以内的加法和减法（二）");
        // Because this unit has no interpretation page, the jump lands on its first course's page,
        // index 1.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("教学目标", text(tab.findViewById(R.id.ll_over)));
    }

    @Test
    public void aOnePageCourseShowsItsPageOnceWithItsOwnLabels() {
        View tab = reader("13800000003", "654321"); // 部编版 语文 七年级上册: 春 on pages 2-3, 济南的冬天 on page 4
        ViewPager pages = tab.findViewById(R.id.viewPager);
        // The book has four pages. After two drags the pager is at index 2, and one more drag
        // brings it to index 3, the one-page course, whose strip lists only its own label.
        assertEquals(4, pages.getAdapter().getCount());
        swipe(pages, -200);
        swipe(pages, -200);
        assertEquals("朗读指导\n写作借鉴", text(tab.findViewById(R.id.ll_over)));
        swipe(pages, -200);
        assertEquals(3, pages.getCurrentItem());
        assertEquals("写作借鉴", text(tab.findViewById(R.id.ll_over)));
    }

    @Test
    public void aFullScreenPageShowsItsMarksTheirTextAndSavesThePicture() {
        View tab = reader();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        // Tapping the first page opens the full-screen viewer on it, counted as 1 of 10.
        pages.getChildAt(0).performClick();
        Activity viewer = follow((Activity) tab.getContext());
        assertTrue(viewer instanceof PictureViewerActivity);
        assertEquals("1/10", text(viewer.findViewById(R.id.tv_pages_num)));

        ViewPager full = viewer.findViewById(R.id.viewPager);
        swipe(full, -200);
        assertEquals("2/10", text(viewer.findViewById(R.id.tv_pages_num)));
        // The array is a one-slot holder, so the lambda can record the view it finds.
        ImageView[] page = new ImageView[1];
        // The pager keeps neighbouring pages as children as well. The page on screen is the child
        // whose left edge equals the pager's scroll offset, and it also needs its bitmap loaded.
        waitUntil("page 2 with its marks", () -> {
            for (int i = 0; i < full.getChildCount(); i++) {
                ImageView v = (ImageView) full.getChildAt(i);
                if (v.getLeft() == full.getScrollX() && v.getDrawable() instanceof BitmapDrawable) page[0] = v;
            }
            return page[0] != null;
        });
        // the mark's label icon, drawn above its anchor (300,260) in the 600x800 mark space
        Bitmap drawn = ((BitmapDrawable) page[0].getDrawable()).getBitmap();
        // The drawn bitmap keeps the 600-pixel width of the mark space. Its shadow description
        // lists what was drawn on it, including the icon's position.
        assertEquals(600, drawn.getWidth());
        assertTrue(shadowOf(drawn).getDescription().contains("drawable/ic_label at (280,207)"));

        // The anchor is given in bitmap coordinates, so the image matrix maps it into view
        // coordinates before the touch is sent.
        float[] at = {300, 260};
        page[0].getImageMatrix().mapPoints(at);
        long t = SystemClock.uptimeMillis();
        // DOWN, then UP 50 ms later at the same point, forms a tap that the page's touch handling
        // can take as a click on the mark.
        page[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        page[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        waitUntil("the mark's text", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("数一数：引导学生按一定顺序数，做到不重不漏。",
                text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));

        // A long press opens a second popup with save and cancel entries. tv_sure is the save
        // entry.
        page[0].performLongClick();
        PopupWindow save = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("保存图片\n取消", text(save.getContentView()));
        save.getContentView().findViewById(R.id.tv_sure).performClick();
        // The picture is saved under the book's folder, with a file name taken from page index 2.
        File saved = new File(SKConstant.BOOK + "/人教版 数学 一年级上册/page2.png");
        // The toast must name the full absolute path of the saved file.
        waitUntil("the saved picture", () -> ("图片已保存到" + saved.getAbsolutePath()).equals(toast()));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aLabelListsItsResourcesAndTheDetailShowsCommentsAndThePdf() throws Exception {
        View tab = reader();
        // The tab's label grid holds the current page's labels, and tapping one opens that label's
        // resource list.
        AbsListView grid = tab.findViewById(R.id.gridView);
        tapRow(grid, "教学目标");
        Activity list = follow((Activity) tab.getContext());
        assertTrue(list instanceof NewLabelListActivity);
        AbsListView groups = list.findViewById(R.id.expand_listView);
        // Once loaded there are five rows: two group headers, expanded with two resources and one
        // resource.
        waitUntil("the label's resources", () -> groups.getChildCount() == 5);
        settle(groups);
        assertEquals("教学目标\n教学设计\n《数一数》教学设计\n《数一数》学情分析\n课堂实录\n《数一数》课堂实录",
                text(list.getWindow().getDecorView()));

        tapRow(groups, "《数一数》教学设计");
        Activity detail = follow(list);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Comments come ten at a time. The 14 items are four header rows plus 10 comments, and
        // scrolling to the end loads the last two, 16 in all.
        waitUntil("the first 10 comments", () -> rows.getAdapter().getItemCount() == 14);
        settle(rows);
        assertTrue(text(rows).startsWith("张老师\n浏览 1 次\n2019-09-01\n《数一数》教学设计\n《数一数》教学设计\n全部评论\n陈老师\n2019-09-06\n收藏了，准备下周用。"));
        rows.smoothScrollToPosition(13);
        settle(rows);
        waitUntil("the last 2 comments", () -> rows.getAdapter().getItemCount() == 16);

        // The list goes back to the top so the PDF control is laid out and can be tapped.
        rows.scrollToPosition(0);
        settle(rows);
        tap(detail, R.id.tv_pdf);
        Activity pdf = follow(detail);
        assertTrue(pdf instanceof PdfPlayer);
        View shown = pdf.findViewById(R.id.pdf);
        // The PDF view's page count lives in a private field, so it is read reflectively. The wait
        // needs both the cached file, named by its title under the PDF folder, and a count above
        // zero.
        Field pageCount = shown.getClass().getDeclaredField("mPageCount");
        pageCount.setAccessible(true);
        waitUntil("the downloaded PDF", () -> new File(SKConstant.PDF + "《数一数》教学设计").exists() && pageCount(pageCount, shown) > 0);
        assertEquals(3, pageCount(pageCount, shown));
    }

    @Test
    public void aDocumentTheServerLacksIsNotKeptAndOneOpensAfterTheCacheIsCleared() throws Exception {
        Activity main = logIn(PHONE, PASSWORD);
        start(PdfPlayer.class, new Intent().putExtra("title", "已删除的教学设计")
                .putExtra("url", "http://127.0.0.1:" + ReplacementServer.PORT + "/files/removed.pdf"));
        // The server answers 404 for this file, and the player reports the status in a toast.
        waitUntil("the failure", () -> "HTTP 404".equals(toast()));
        // After the failed download no file is left under the title.
        assertFalse(new File(SKConstant.PDF + "已删除的教学设计").exists());

        // The cache is cleared from the personal centre. Resource 701's PDF must still download
        // afterwards and open with three pages.
        tap(main, R.id.tv_person_center);
        tap(main, R.id.rl_clear_memory);
        assertEquals("清除缓存成功", toast());
        Activity detail = detail(701);
        tap(detail, R.id.tv_pdf);
        View shown = follow(detail).findViewById(R.id.pdf);
        Field pageCount = shown.getClass().getDeclaredField("mPageCount");
        pageCount.setAccessible(true);
        waitUntil("the downloaded PDF", () -> pageCount(pageCount, shown) == 3);
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so the read can be used
     * inside wait conditions.
     */
    private static int pageCount(Field field, View pdf) {
        try {
            return field.getInt(pdf);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aVideoPlaysAndAPhotoShows() {
        // The shadow media player can only prepare a URL it has info for. Here that is a 60-second
        // duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + ReplacementServer.PORT + "/files/lesson.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        logIn(PHONE, PASSWORD);
        Activity detail = detail(703);
        tap(detail, R.id.rl_video_player);
        Activity video = follow(detail);
        assertTrue(video instanceof VideoPlayer);
        // on mobile data the player asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UniversalVideoView view = video.findViewById(R.id.videoView);
        // isPlaying turns true once the shadow player has prepared and started the video.
        waitUntil("the video to play", view::isPlaying);
        assertTrue(text(video.getWindow().getDecorView()).contains("《数一数》课堂实录"));

        Activity photoDetail = detail(705);
        // Resource 705 is a photo. Tapping its picture opens the preview, titled with the photo's
        // name.
        tap(photoDetail, R.id.img);
        Activity photo = follow(photoDetail);
        assertTrue(photo instanceof PreViewPhotoActivity);
        assertEquals("数一数情境图", text(photo.findViewById(R.id.tv_img_name)));
    }

    @Test
    public void aCommentSentShowsFirstInTheList() {
        logIn(PHONE, PASSWORD);
        Activity detail = detail(703);
        tap(detail, R.id.tv_i_want_comment);
        Activity write = follow(detail);
        assertTrue(write instanceof IWantCommentActivity);
        // The comment is typed into the content field, and tv_right sends it.
        type(write, R.id.tv_question_content, "节奏把握得好，值得学习");
        tap(write, R.id.tv_right);
        // The write screen finishes only after the send has succeeded.
        waitUntil("the comment sent", write::isFinishing);
        assertEquals("发送成功！", toast());

        // Robolectric does not pass the child's result back by itself, so the write screen's
        // result code is handed to the detail screen here, which makes it reload its comments.
        shadowOf(detail).receiveResult(new Intent(detail, IWantCommentActivity.class), shadowOf(write).getResultCode(), null);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // After the reload there are six items, with the new comment at position 3, straight after
        // the header rows.
        waitUntil("the comments reloaded", () -> rows.getAdapter().getItemCount() == 6);
        settle(rows);
        rows.scrollToPosition(3);
        settle(rows);
        assertTrue(text(rows.findViewHolderForAdapterPosition(3).itemView).endsWith("节奏把握得好，值得学习"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        logIn(PHONE, PASSWORD);
        Activity detail = detail(703);
        tap(detail, R.id.tv_i_want_comment);
        Activity write = follow(detail);
        // Whitespace alone counts as empty, so nothing is sent and the screen stays open.
        type(write, R.id.tv_question_content, "   ");
        tap(write, R.id.tv_right);
        assertEquals("内容不能为空!", toast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void aGuestCannotComment() {
        LoginActivity login = start(LoginActivity.class);
        // The guest action is called directly, with null in place of the tapped view.
        login.onTourLoginAction(null);
        follow(login);
        Activity detail = detail(703);
        tap(detail, R.id.tv_i_want_comment);
        assertEquals("请先登录", toast());
        // Nothing is started, so the guest stays on the detail screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ the full-screen page opened with one page's data

    /** The full-screen viewer on one page of 人教版 数学 一年级上册, the page given as the server's book info describes it. */
    private static Intent viewerOn(String page) {
        // Builds the page data the viewer reads from its data extra: a single page index, 2,
        // mapped to the PagerInfo that Gson parses from the given JSON.
        PageData data = new PageData();
        data.setBookName("人教版 数学 一年级上册");
        data.setPageIdx(new ArrayList<>(Collections.singletonList(2)));
        data.setPageMap(new HashMap<Integer, PagerInfo>());
        data.getPageMap().put(2, RequestBase.getGson().fromJson(page, PagerInfo.class));
        return new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class).putExtra("data", data);
    }

    /**
     * These are the JSON members shared by the single-page tests: index 2 and the page picture on
     * the replacement server. Each test wraps them in braces together with its own mark.
     */
    private static final String PAGE2 = "\"idx\":2,\"pageUrl\":\"http://127.0.0.1:" + ReplacementServer.PORT + "/files/page2.png\"";

    @Test
    public void aPageWhoseMarkHasNoMarkersShowsFullScreen() {
        PictureViewerActivity viewer = start(PictureViewerActivity.class,
                viewerOn("{" + PAGE2 + ",\"mark\":{\"picWidth\":600,\"picHeight\":800}}"));
        // A mark that has sizes but no marker list still shows the single page.
        assertEquals("1/1", text(viewer.findViewById(R.id.tv_pages_num)));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getChildCount());
    }

    @Test
    public void aMarkTappedWhereItsIconMeetsItsLineOpensNoTextOnceTheScreenIsLeft() throws Exception {
        // the icon sits just above its line: a tap at (300,420) is inside both click areas
        ActivityController<PictureViewerActivity> controller = Robolectric.buildActivity(PictureViewerActivity.class, viewerOn("{" + PAGE2
                + ",\"mark\":{\"picWidth\":600,\"picHeight\":800,\"marker\":[{\"id\":\"m1\",\"iconWidth\":40,\"iconHeight\":16,"
                + "\"lineAbove\":10,\"lineBelow\":10,\"icons\":[{\"id\":\"i1\",\"ox\":300,\"oy\":400}],"
                + "\"lines\":[{\"id\":\"l1\",\"x0\":120,\"y0\":420,\"x1\":480,\"y1\":420}]}]}}")).setup();
        // The controller is kept so the test can pause, stop and destroy the viewer itself later.
        ViewPager full = controller.get().findViewById(R.id.viewPager);
        ImageView page = (ImageView) full.getChildAt(0);
        // The wait is for the 600-wide bitmap drawn in mark space, not merely any loaded drawable.
        waitUntil("the page with its marks", () -> page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 600);
        float[] at = {300, 420};
        page.getImageMatrix().mapPoints(at);
        tapAt(page, at);
        waitUntil("the mark's text", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        waitForAnswers();
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // tapped again, and the screen left before the text arrives: no text opens on it
        tapAt(page, at);
        // The viewer is destroyed before the second tap's answer arrives. The latest popup must
        // still be the one from the first tap.
        controller.pause().stop().destroy();
        waitForAnswers();
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private static void tapAt(View v, float[] at) {
        // Sends a DOWN and an UP 50 ms apart at the same point, as one tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    @Test
    public void theCatalogueWaitsForTheBooks() {
        FragmentActivity main = (FragmentActivity) logIn(PHONE, PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later. Setting null makes the app
        // see no network.
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(main, R.id.tv_synchronous_teaching);
        View tab = main.getSupportFragmentManager().findFragmentByTag("NewSynchronousTeachingFragment").getView();
        // With no network the tab shows its retry view, and the catalogue icon leaves the drawer
        // closed while no books are loaded.
        assertTrue(tab.findViewById(R.id.no_network_retry_view).isShown());
        tab.findViewById(R.id.img_catalog).performClick();
        settle(tab);
        DrawerLayout drawer = tab.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(tab.findViewById(R.id.left_drawer_layout)));

        // Once the network is restored and retry is tapped, the book loads, and only then does the
        // catalogue open.
        shadowOf(cm).setActiveNetworkInfo(on);
        tab.findViewById(R.id.no_network_retry_view).performClick();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        waitUntil("the book's pages", () -> pages.getAdapter().getCount() > 0);
        settle(tab);
        tab.findViewById(R.id.img_catalog).performClick();
        settle(tab);
        assertTrue(drawer.isDrawerOpen(tab.findViewById(R.id.left_drawer_layout)));
    }

    @Test
    public void aUnitTappedAsTheCatalogueClosesOnAnotherBookOpensAtThatUnit() {
        View tab = reader();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        tapTheThirdBook(tab);
        // the catalogue lists the third book's units while it slides shut, and a second tap picks one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        tapRow(tab.findViewById(R.id.expand_listView), "第二单元 100以内的加法和减法（二）");
        // The pager now shows the third book, three pages, at the tapped unit's course page, index
        // 1.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("教学目标", text(tab.findViewById(R.id.ll_over)));
    }

    @Test
    public void aCourseWithoutPagesLeavesThePageShown() {
        View tab = thirdBook();
        ViewPager pages = tab.findViewById(R.id.viewPager);
        // The pager moves to page 1 first, so a kept page can be told apart from a jump back to 0.
        swipe(pages, -200);
        tap((Activity) tab.getContext(), R.id.img_catalog);
        settle(tab);
        tapRow(tab.findViewById(R.id.expand_listView), "进位加"); // 第二单元's second course, no pages yet
        assertFalse(((DrawerLayout) tab.findViewById(R.id.drawer_layout)).isDrawerOpen(tab.findViewById(R.id.left_drawer_layout)));
        // A course without pages closes the drawer but keeps the pager on page 1, with that page's
        // labels.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("教学目标", text(tab.findViewById(R.id.ll_over)));
    }
}
