/*
 * Robolectric tests that drive the app's question-and-answer screens against a replacement server.
 * They cover the two question lists, a question's detail and answers, replying, liking, asking
 * with a camera or gallery photo, previewing and saving that photo, and sharing. The main screen
 * is kept in `main`, and `list`, `qa`, `openQuestion` and `askScreen` all read it, so `qaTab` or
 * the test itself must set it first. `seed` creates data through the app's own request classes
 * before a list loads. The network is switched off and on through the shadowed
 * ConnectivityManager, and the result of a started screen is handed back with `receiveResult`,
 * after which the main looper is idled.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.ReplacementServer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.lanvonix.yxsanke_android.net.request.CreateAnswerRequest;
import com.lanvonix.yxsanke_android.net.request.CreateAskRequest;
import com.lanvonix.yxsanke_android.net.response.CreateAnswerResponse;
import com.lanvonix.yxsanke_android.ui.activity.IWantAskQuestionContentActivity;
import com.lanvonix.yxsanke_android.ui.activity.IWantAskQuestionTitleActivity;
import com.lanvonix.yxsanke_android.ui.activity.IWantReplyQuestionActivity;
import com.lanvonix.yxsanke_android.ui.activity.NewMainActivity;
import com.lanvonix.yxsanke_android.ui.activity.PdfPlayer;
import com.lanvonix.yxsanke_android.ui.activity.PreViewPhotoActivity;
import com.lanvonix.yxsanke_android.ui.activity.QADetailsActivity;
import com.lanvonix.yxsanke_android.ui.activity.ReplyDetailActivity;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

/** Jobs 18-24: the Q&A tab's lists, question detail, reply, answer detail and like, asking with a photo, photo preview, share. */
public class QuestionAnswerTest extends AppTest {

    /**
     * The logged-in main screen, cast to NewMainActivity wherever the Q&A fragment is looked up.
     */
    private Activity main;

    /** Logs in and opens the Q&A tab of the main screen. */
    private void qaTab() {
        main = logIn(PHONE, PASSWORD);
        // The assertion guards the cast in qa(), which would otherwise fail later with a less
        // telling error.
        assertTrue(main instanceof NewMainActivity);
        tap(main, R.id.tv_interactive_qa);
    }

    /** The hot (0) or newest (1) list of the Q&A tab. */
    private RecyclerView list(int page) {
        // The pager's adapter is asked for the fragment at this page. Its view stays null until
        // the pager has created it, so the wait must come before findViewById.
        ViewPager pager = qa().findViewById(R.id.viewPager);
        android.support.v4.app.Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitUntil("the list", () -> tab.getView() != null);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** The Q&A tab's view (the other tabs use the same ids). */
    private View qa() {
        // Lookups go through this fragment's view rather than main.findViewById, so an id that the
        // other tabs share resolves inside the Q&A tab.
        return ((NewMainActivity) main).getSupportFragmentManager().findFragmentByTag("InteractiveQAFragment").getView();
    }

    /** Rows between the spacer rows of a question list. */
    private static int rows(RecyclerView list) {
        // The adapter count includes one spacer row at each end, so data rows start at position 1.
        // For example, a count of 22 means 20 questions, and row(hot, 1) reads the first question.
        return list.getAdapter().getItemCount() - 2;
    }

    /** Text of the row at a list position, scrolled into view. */
    private static String row(RecyclerView list, int position) {
        // RecyclerView binds holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for the others. That is why it scrolls
        // first and then waits for the holder.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the row at a list position, which says the text. */
    private static void tapRow(RecyclerView list, int position, String says) {
        // Checking the text before the click makes a wrong position fail here, instead of opening
        // some other question.
        assertTrue(row(list, position).contains(says));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the last row and lets go there, as a user drags to the end of a list. */
    private static void scrollToEnd(RecyclerView list) {
        // scrollToPosition alone moves the list without any touch. The synthetic drag after it
        // gives the list a real gesture that ends at its last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the last row", () -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        // All four events share the down time t, and their event times grow from it: the finger
        // goes down at y 300, moves 200 pixels up after one second, holds, and lifts.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // the finger rests before it lifts, so the list comes to rest at once
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 100, 0));
        // the fling runs on animation frames, which come as time passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Setup for paging: n questions (askId null) or n answers to a question, sent through the app's requests. */
    private static void seed(int n, String askId) {
        // A one-element array lets the anonymous callback count successes. The loop fires all n
        // requests without waiting, and the wait at the end holds until each onSuccess has
        // counted. Any failure fails the test from inside the callback.
        int[] done = {0};
        for (int i = 0; i < n; i++) {
            HttpCallback<CreateAnswerResponse> count = new HttpCallback<CreateAnswerResponse>() {
                @Override
                public void onSuccess(RequestBase request, CreateAnswerResponse ret) {
                    done[0]++;
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    fail(error.getMessage());
                }
            };
            // A null askId creates questions titled by index (问题0, 问题1, …); otherwise it creates
            // answers to that question. Both kinds are read back as CreateAnswerResponse.
            if (askId == null) {
                CreateAskRequest ask = new CreateAskRequest();
                ask.biz_id = "1_2";
                ask.title = "问题" + i;
                ask.content = "内容" + i;
                ask.startRequest(CreateAnswerResponse.class, count);
            } else {
                CreateAnswerRequest answer = new CreateAnswerRequest();
                answer.biz_id = "1_2";
                answer.ask_id = askId;
                answer.answer = "回答" + i;
                answer.startRequest(CreateAnswerResponse.class, count);
            }
        }
        // With n of zero no request is sent and this wait passes at once.
        waitUntil("seeded", () -> done[0] == n);
    }

    /** Opens the question at a row of the hot list, which says the text. */
    private QADetailsActivity openQuestion(int row, String says) {
        RecyclerView hot = list(0);
        // The hot list loads asynchronously, so its rows must exist before tapRow can check one.
        waitUntil("the hot list", () -> rows(hot) > 0);
        tapRow(hot, row, says);
        // The screen started by the tap on the main screen is expected to be the question detail;
        // the cast fails otherwise.
        QADetailsActivity detail = (QADetailsActivity) follow(main);
        // The detail loads its answers after it opens, so callers get it only once the answer list
        // has items.
        waitUntil("the answers", () -> answers(detail).getAdapter().getItemCount() > 0);
        return detail;
    }

    private static RecyclerView answers(Activity detail) {
        return detail.findViewById(R.id.recyclerView);
    }

    /** Hands the screen the result of the app it started for one (camera, gallery, crop, a screen of ours). */
    private static void result(Activity screen, Intent started, int code, Intent data) {
        // receiveResult delivers the code and data to the screen's onActivityResult for the intent
        // it started. Idling then runs whatever the screen posted in response, so the caller's
        // assertions see its outcome.
        shadowOf(screen).receiveResult(started, code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a real photo where a camera or crop app was asked to put it. */
    private static void writePhoto(Intent started) throws Exception {
        // The output Uri is read as a file path, so this expects a file: Uri. It works with any
        // intent that carries EXTRA_OUTPUT, which lets the gallery test reuse it to place a picked
        // file.
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = QuestionAnswerTest.class.getResourceAsStream("/backend/data/files/photo.png")) {
            // REPLACE_EXISTING lets the crop step overwrite the photo the camera step already
            // wrote to the same place.
            Files.copy(in, new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The system's media scanner, which Android asks to file a camera's output when the app targets
     * an SDK below 30; it keeps the file where the app asked for it.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The path passed as the argument comes back as a file Uri under EXTRA_STREAM, which
            // keeps the photo where the app asked for it.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The query, type, insert, delete and
            // update methods below only return null or zero, since the tests call only call().
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Turns the network off, or back on. */
    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switching off first saves the active network info in wifi, and switching on restores it.
        // network(false) must therefore run before network(true); otherwise null would be restored
        // and the network would stay off.
        if (!on) wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    /**
     * Static, so it keeps what the last network(false) saved.
     */
    private static android.net.NetworkInfo wifi;

    /** From the Q&A tab, through both ask screens, to the content screen with its title typed. */
    private IWantAskQuestionContentActivity askScreen(String title) {
        // The action at the right of the Q&A header starts the title screen. After a title is
        // typed, that screen's own right action starts the content screen.
        qa().findViewById(R.id.tv_right).performClick();
        Activity titleScreen = follow(main);
        assertTrue(titleScreen instanceof IWantAskQuestionTitleActivity);
        type(titleScreen, R.id.tv_question_content, title);
        tap(titleScreen, R.id.tv_right);
        return (IWantAskQuestionContentActivity) follow(titleScreen);
    }

    @Test
    public void hotAndNewestListsPageAndRefresh() throws Exception {
        main = logIn(PHONE, PASSWORD);
        // Seeding comes before the tab opens, so the lists' first load already includes the 20 new
        // questions.
        seed(20, null);
        tap(main, R.id.tv_interactive_qa);
        RecyclerView hot = list(0), newest = list(1);
        waitUntil("the hot list", () -> rows(hot) == 20);
        // The hot list still opens with the server's existing questions and their view and answer
        // counts, not the seeded ones.
        assertTrue(row(hot, 1).contains("“比多少”一课怎样引导学生一一对应？\n附上我的教学设计"));
        assertTrue(row(hot, 1).contains("浏览 58\n回答 1\n2019-09-03"));
        assertTrue(row(hot, 3).contains("准备课需要布置书面作业吗？"));
        // tapping the newest tab refreshes it: the 20 new questions, latest first
        ((TabLayout) qa().findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil("the newest list", () -> rows(newest) == 20);
        assertTrue(row(newest, 1).startsWith("问题"));
        waitForAnswers(); // the list's first load and the tab's refresh both answered
        scrollToEnd(newest);
        // The next page adds the server's 3 older questions to the 20 new ones: 20 + 3 = 23.
        // Position 21 is the first of them, and position 23 is the last row before the end spacer.
        waitUntil("the next page", () -> rows(newest) == 23);
        assertTrue(row(newest, 21).contains("准备课需要布置书面作业吗？"));
        assertTrue(row(newest, 23).contains("一年级学生数数时总是漏数怎么办？"));
    }

    @Test
    public void listsShowEmptyNoNetworkAndErrorPages() {
        // This account goes to a stage and subject choice first. The pair chosen here has no
        // questions on the server, so both lists come up empty.
        Activity choose = logIn("13800000002", PASSWORD);
        tapText(choose, "初中");
        tapText(choose, "物理");
        tap(choose, R.id.btn_done);
        main = follow(choose);
        tap(main, R.id.tv_interactive_qa);
        // the state views of both lists
        View hot = (View) list(0).getParent().getParent(), newest = (View) list(1).getParent().getParent();
        waitUntil("the empty pages", () -> text(hot).equals("暂无数据") && text(newest).equals("暂无数据"));
        // With no network, selecting the newest tab makes its refresh show the no-network page at
        // once.
        network(false);
        ((TabLayout) qa().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals("网络异常，点击重试", text(newest));
        network(true);
        ReplacementServer.reset(); // the session is gone: the server refuses the list
        // The retry runs with the network back but with the session reset, so the list gets a
        // server refusal and shows the error page instead.
        newest.findViewById(R.id.no_network_retry_view).performClick();
        waitUntil("the error page", () -> text(newest).equals("加载失败，点击重试"));
    }

    @Test
    public void questionDetailPagesAnswersAndOpensAttachments() {
        qaTab();
        // The 18 answers seeded on question "1" join its existing ones to make the 20 that the
        // header row reports.
        seed(18, "1");
        QADetailsActivity detail = openQuestion(2, "一年级学生数数时总是漏数怎么办？");
        RecyclerView answers = answers(detail);
        // Position 1 is the question, position 2 is the answer count and position 22 is the last
        // answer, which makes 23 items in all.
        waitUntil("20 answers", () -> answers.getAdapter().getItemCount() == 23);
        assertTrue(row(answers, 1).contains("一年级学生数数时总是漏数怎么办？\n准备课上发现"));
        assertTrue(row(answers, 2).contains("20条回答"));
        assertTrue(row(answers, 22).contains("可以让学生用手指点着数"));
        // there is no 21st answer: the 20 shown stay
        scrollToEnd(answers);
        // The drag to the end asks for another page, and the server has none: the toast appears,
        // and the count and last row stay the same.
        waitUntil("the end toast", () -> "没有更多回答了!".equals(toast()));
        assertEquals(23, answers.getAdapter().getItemCount());
        assertTrue(row(answers, 22).contains("可以让学生用手指点着数"));
        // the image attachment opens the photo preview
        row(answers, 1);
        assertTrue(detail.findViewById(R.id.img_question).isShown());
        detail.findViewById(R.id.img_question).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreViewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("imgUrl").endsWith("/files/photo.png"));
        // a document opens in the PDF player
        detail.onBackPressed();
        // Back on the main screen, the question at hot row 1 is opened, since it carries a
        // document attachment rather than an image.
        QADetailsActivity second = openQuestion(1, "比多少");
        waitUntil("the document", () -> second.findViewById(R.id.tv_attchment) != null && second.findViewById(R.id.tv_attchment).isShown());
        tap(second, R.id.tv_attchment);
        Intent pdf = shadowOf(second).getNextStartedActivity();
        assertEquals(PdfPlayer.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("url").endsWith("/files/lesson.pdf"));
    }

    @Test
    public void aReplyShowsInTheReloadedAnswers() {
        qaTab();
        QADetailsActivity detail = openQuestion(3, "准备课需要布置书面作业吗？");
        tap(detail, R.id.tv_i_reply);
        Activity reply = follow(detail);
        type(reply, R.id.tv_question_content, "准备课以口头练习为主，不必布置书面作业。");
        // The reply screen sends on its right action and finishes only once the send has
        // succeeded.
        tap(reply, R.id.tv_right);
        waitUntil("the reply to be sent", reply::isFinishing);
        assertEquals("发布成功！", toast());
        // The reply screen's own intent is given as the one the detail started, together with the
        // code the reply screen set. The detail then reloads its answers to 4 items, with the new
        // one at position 3 under the logged-in teacher's name.
        result(detail, reply.getIntent(), shadowOf(reply).getResultCode(), null);
        waitUntil("the new answer", () -> answers(detail).getAdapter().getItemCount() == 4);
        assertTrue(row(answers(detail), 3).contains("张老师\n准备课以口头练习为主，不必布置书面作业。"));
    }

    @Test
    public void anAnswerIsLikedOnceAndOffersReplyAndAsk() {
        qaTab();
        QADetailsActivity detail = openQuestion(2, "一年级学生数数时总是漏数怎么办？");
        tapRow(answers(detail), 4, "可以让学生用手指点着数");
        Activity answer = follow(detail);
        assertTrue(answer instanceof ReplyDetailActivity);
        TextView likes = answer.findViewById(R.id.tv_like);
        // The answer at position 4 starts with 2 likes. One like makes it 3 and selects the
        // button; a second tap only shows the already-liked toast, and the count stays 3.
        assertEquals("2", likes.getText().toString());
        tap(answer, R.id.tv_i_like);
        waitUntil("the like", () -> "3".equals(likes.getText().toString()));
        assertEquals("点赞成功!", toast());
        assertTrue(answer.findViewById(R.id.tv_i_like).isSelected());
        tap(answer, R.id.tv_i_like);
        assertEquals("您已经赞过了哦!", toast());
        tap(answer, R.id.tv_i_want_reply);
        Intent reply = shadowOf(answer).getNextStartedActivity();
        assertEquals(IWantReplyQuestionActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen is opened for question "1", the same question whose answer is shown.
        assertEquals("1", reply.getStringExtra("ask_id"));
        tap(answer, R.id.tv_i_want_ask);
        assertEquals(IWantAskQuestionTitleActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        // back on the question, its answers are reloaded with the like
        answer.onBackPressed();
        // Handing the answer screen's result back makes the detail reload, and row 4 then ends
        // with the new count, 3.
        result(detail, answer.getIntent(), shadowOf(answer).getResultCode(), null);
        waitUntil("the reloaded answers", () -> row(answers(detail), 4).endsWith("3"));
    }

    @Test
    public void leavingAnAnswerWhileItsLikeIsSentKeepsTheLike() throws Exception {
        qaTab();
        QADetailsActivity detail = openQuestion(2, "一年级学生数数时总是漏数怎么办？");
        tapRow(answers(detail), 4, "可以让学生用手指点着数");
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The answer screen is built from the intent the detail started, so the test holds its
        // controller and can destroy it before the like request returns.
        ActivityController<ReplyDetailActivity> answer = Robolectric.buildActivity(ReplyDetailActivity.class, opened).setup();
        answer.get().findViewById(R.id.tv_i_like).performClick();
        // the user leaves before the server has answered
        answer.pause().stop().destroy();
        // The pending like completes after the screen is gone. The reloaded row must still end
        // with 3, so the like was counted.
        waitForAnswers();
        result(detail, opened, Activity.RESULT_OK, null);
        waitUntil("the reloaded answers", () -> row(answers(detail), 4).endsWith("3"));
    }

    @Test
    public void theReplyButtonWaitsForTheQuestion() {
        qaTab();
        RecyclerView hot = list(0);
        waitUntil("the hot list", () -> rows(hot) > 0);
        // The network goes off after the list has loaded but before the question opens, so the
        // detail shows its no-network page instead of the question.
        network(false);
        tapRow(hot, 2, "一年级学生数数时总是漏数怎么办？");
        QADetailsActivity detail = (QADetailsActivity) follow(main);
        assertTrue(text(detail.getWindow().getDecorView()).contains("网络不给力"));
        tap(detail, R.id.tv_i_reply);
        // Without a loaded question the reply action starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // once the question is in, the reply screen opens
        network(true);
        tap(detail, R.id.no_network_retry_view);
        // The share action at the right of the header shows only once the question has loaded, so
        // it marks the moment the reply action becomes usable.
        waitUntil("the question", () -> detail.findViewById(R.id.tv_right).isShown());
        tap(detail, R.id.tv_i_reply);
        assertTrue(follow(detail) instanceof IWantReplyQuestionActivity);
    }

    @Test
    public void leavingTheQuestionListsWhileTheyLoad() throws Exception {
        logIn(PHONE, PASSWORD);
        // This test builds its own main screen with a controller so that it can destroy it. The
        // screen that logIn returns is not used.
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = screen.get();
        tap(main, R.id.tv_interactive_qa);
        RecyclerView newest = list(1);
        waitUntil("the newest list", () -> rows(newest) > 0);
        waitForAnswers();
        // on a slow network no answer reaches the main thread (its queue held) until the user has left
        TabLayout tabs = qa().findViewById(R.id.tab_layout);
        // Posting a message to the main queue takes that queue's lock. The test thread holds it
        // here, so its own tab selections and idle run, while a network thread posting a response
        // waits until the screen is destroyed.
        synchronized (Looper.getMainLooper().getQueue()) {
            // newest, hot and newest again: the newest list asks twice
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
        }
        // The held responses then arrive at a destroyed screen. The test passes as long as
        // handling them throws nothing.
        waitForAnswers();
    }

    @Test
    public void askingWithACameraPhotoPutsTheQuestionOnTopOfTheNewestList() throws Exception {
        // Registers MediaScanner under the media store authority, so the scan request for the
        // camera's output has a provider to resolve.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        qaTab();
        IWantAskQuestionContentActivity content = askScreen("认识钟表怎么教？");
        type(content, R.id.tv_question_content, "学生总把时针和分针弄混。");
        tap(content, R.id.img_camera);
        Intent camera = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(camera);
        // The camera result carries no data, because the photo is already at the output path. The
        // screen then starts the crop app on it.
        result(content, camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePhoto(crop);
        result(content, crop, Activity.RESULT_OK, null);
        assertTrue(content.findViewById(R.id.img_question).isShown());
        // the camera draft shows in its preview and saves
        tap(content, R.id.img_question);
        Activity preview = follow(content);
        ImageView photo = preview.findViewById(R.id.img_attachment);
        // Glide fades from its placeholder to the loaded photo
        waitUntil("the photo", () -> photo.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) photo.getDrawable()).getDrawable(1) instanceof GlideDrawable);
        // A long click opens a popup, and its confirm view saves the photo and shows a toast.
        photo.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        waitUntil("the saved picture", () -> toast() != null && toast().startsWith("图片已保存到"));
        tap(content, R.id.tv_right);
        waitUntil("the question to be asked", content::isFinishing);
        assertEquals("发布成功!", toast());
        // Exactly one upload reached the server, which is the cropped photo sent with the
        // question.
        assertEquals(1, ReplacementServer.uploads().size());
        RecyclerView newest = list(1);
        RecyclerView hot = list(0);
        // Both lists refresh to the server's 3 existing questions plus the new one: 3 + 1 = 4. The
        // new question tops the newest list.
        waitUntil("both lists refreshed", () -> rows(newest) == 4 && rows(hot) == 4);
        assertTrue(row(newest, 1).startsWith("认识钟表怎么教？\n学生总把时针和分针弄混。"));
        tapRow(newest, 1, "认识钟表怎么教？");
        Activity detail = follow(main);
        waitUntil("its picture", () -> detail.findViewById(R.id.img_question) != null && detail.findViewById(R.id.img_question).isShown());
    }

    @Test
    public void aDraftPhotoIsPreviewedSavedAndRemoved() throws Exception {
        qaTab();
        IWantAskQuestionContentActivity content = askScreen("画图");
        tap(content, R.id.img_album);
        Intent gallery = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals("image/*", gallery.getType());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A throwaway intent carrying EXTRA_OUTPUT lets writePhoto put the photo where the gallery
        // supposedly picked it.
        writePhoto(new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picked)));
        result(content, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(content).getNextStartedActivityForResult().intent;
        // The crop is started on the picked file's Uri.
        assertEquals(Uri.fromFile(picked), crop.getData());
        writePhoto(crop);
        result(content, crop, Activity.RESULT_OK, null);
        tap(content, R.id.img_question);
        Activity preview = follow(content);
        // The draft photo is named after the typed title with a .jpg ending, which is also the
        // name it is saved under below.
        assertEquals("画图.jpg", ((TextView) preview.findViewById(R.id.tv_img_name)).getText().toString());
        preview.findViewById(R.id.img_attachment).performLongClick();
        PopupWindow save = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        save.getContentView().findViewById(R.id.tv_sure).performClick();
        File saved = new File(SKConstant.BOOK + "/photos/画图.jpg");
        waitUntil("the saved picture", () -> toast() != null && toast().startsWith("图片已保存到"));
        assertTrue(saved.length() > 0);
        tap(preview, R.id.img_garbage_can);
        // After the garbage can, the preview's result makes the ask screen drop the draft and hide
        // its image.
        result(content, preview.getIntent(), shadowOf(preview).getResultCode(), null);
        assertFalse(content.findViewById(R.id.img_question).isShown());
    }

    @Test
    public void aQuestionAndAnAnswerAreShared() {
        qaTab();
        QADetailsActivity detail = openQuestion(2, "一年级学生数数时总是漏数怎么办？");
        // The share action shows only once the question has loaded.
        waitUntil("the share action", () -> detail.findViewById(R.id.tv_right).isShown());
        tap(detail, R.id.tv_right);
        // One share is made from the question and one from its answer, each through a different
        // platform in the popup.
        share(R.id.img_wechat_share);
        tapRow(answers(detail), 4, "可以让学生用手指点着数");
        Activity answer = follow(detail);
        tap(answer, R.id.tv_right);
        share(R.id.img_qq_share);
    }

    /** Picks a platform in the share popup, sends from the edit step and waits for the platform's report. */
    private static void share(int platform) {
        // The platform's view is found in the most recent popup, the one the share action just
        // opened. Clicking it opens an edit dialog whose positive button sends.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(platform).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the share report", () -> "分享成功!".equals(toast()));
        // Clearing the toasts keeps the next share's wait from passing on this share's toast.
        ShadowToast.reset();
    }

    @Test
    public void anEmptyReplyIsRefused() {
        qaTab();
        QADetailsActivity detail = openQuestion(3, "准备课需要布置书面作业吗？");
        tap(detail, R.id.tv_i_reply);
        Activity reply = follow(detail);
        // With nothing typed, the send is refused with a toast and the reply screen stays open.
        tap(reply, R.id.tv_right);
        assertEquals("内容不能为空!", toast());
        assertFalse(reply.isFinishing());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        qaTab();
        qa().findViewById(R.id.tv_right).performClick();
        Activity title = follow(main);
        // With no title, the next step is refused: a toast shows and no screen is started.
        tap(title, R.id.tv_right);
        assertEquals("请输入标题!", toast());
        assertNull(shadowOf(title).getNextStartedActivity());
    }

    /** Taps the shown view that says exactly the text. */
    private static void tapText(Activity screen, String says) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the string, ignoring case.
        // The exact comparison below picks the one that says only this text, and the cast holds
        // because only TextViews match by text.
        screen.getWindow().getDecorView().findViewsWithText(found, says, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(says)) {
                v.performClick();
                // Idling runs what the click posted before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no shown view's text equals the string.
        fail("nothing says " + says);
    }
}
