/*
 * Logs in as the test teacher and works through the personal-centre tab of NewMainActivity. It
 * covers the portrait, avatar editing, cache clearing, logout, profile editing and the about
 * screens, and checks what ReplacementServer and UserStore hold afterwards. The test plays the
 * gallery, camera, cropper and media provider itself. It reads the intent the app started, writes
 * PHOTO where that intent asks, and feeds back a result. The main field is set by personalCentre
 * or directly by the guest case, and the picture and crop helpers read it, so they work only after
 * it is set. The keyboard is simulated by resizing the display, and the wheels by dispatching
 * touch events.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ReplacementServer;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.NewMainActivity;
import com.lanvonix.yxsanke_android.ui.activity.RuleActivity;
import com.lanvonix.yxsanke_android.utils.SKConstant;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

/** Jobs 25-27: the personal-centre tab, the profile screen with its wheels, about us and the privacy terms. */
public class PersonalCentreTest extends AppTest {
    /** A 64 x 48 picture: what the camera, the gallery and the cropper hand back. */
    private static final Path PHOTO = Paths.get("stubs/backend/data/files/photo.png");

    /**
     * The screen the helpers and checks act on; crop and picture read it, so it must be assigned
     * first.
     */
    private Activity main;

    private Activity personalCentre() {
        // logIn returns the screen shown after login, which for this account must be
        // NewMainActivity.
        main = logIn(PHONE, PASSWORD);
        assertTrue(main instanceof NewMainActivity);
        tap(main, R.id.tv_person_center);
        return main;
    }

    private Activity profile() {
        // The settings row of the personal centre starts the profile screen, which follow returns.
        tap(personalCentre(), R.id.rl_setting);
        return follow(main);
    }

    @Test
    public void thePersonalCentreShowsTheNameAndPortrait() {
        personalCentre();
        // The header starts with the user's name, followed by the edit-avatar label.
        assertTrue(text(main.getWindow().getDecorView()).startsWith("张老师\n编辑头像"));
        // The store's portrait URL must be the icon the server holds for this user.
        assertEquals(ReplacementServer.user(PHONE).get("icon"), UserStore.sharedInstance().getUserModel().portraitUrl);
        // avatar.png is square (32 x 32), fitted into the 80 dp portrait; the blurred copy fills the header
        waitUntil("the portrait", () -> picture(R.id.iv_ft_portrait) != null && picture(R.id.iv_bg_portrait) != null);
        // A square picture fitted into the square portrait keeps equal width and height.
        assertEquals(picture(R.id.iv_ft_portrait).getWidth(), picture(R.id.iv_ft_portrait).getHeight());
    }

    @Test
    public void aGalleryPictureIsCroppedUploadedShownAndKept() throws Exception {
        personalCentre();
        tap(main, R.id.tv_edit_avatar);
        // choose clicks the album entry in the avatar popup.
        choose(R.id.tv_photo_album);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The app picks a gallery picture with ACTION_GET_CONTENT, so that is the intent checked
        // and answered.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(main.getCacheDir(), "picked.png");
        Files.copy(PHOTO, picked.toPath());
        // A file URI for the copied photo is handed back as the gallery's answer.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The cropper must be asked to crop exactly the picked URI.
        File cropped = crop(Uri.fromFile(picked));

        // PHOTO is 64 x 48, so width * 48 == height * 64 holds for the new picture and not for the
        // square old one; for example, 64 * 48 and 48 * 64 are both 3072.
        waitUntil("the new portrait", () -> picture(R.id.iv_ft_portrait) != null
                && picture(R.id.iv_ft_portrait).getWidth() * 48 == picture(R.id.iv_ft_portrait).getHeight() * 64);
        String url = ReplacementServer.user(PHONE).get("icon");
        try (InputStream served = new URL(url).openStream()) {
            // The bytes the server serves at the new icon URL must equal the cropped file, so the
            // upload went through unchanged.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
        // After loadUserModel runs again, the store still holds the new URL.
        UserStore.sharedInstance().loadUserModel();
        assertEquals(url, UserStore.sharedInstance().getUserModel().portraitUrl);
    }

    @Test
    public void aGuestCannotEditTheAvatar() {
        LoginActivity login = start(LoginActivity.class);
        // The guest login is triggered directly, with no view argument.
        login.onTourLoginAction(null);
        follow(login);
        main = start(NewMainActivity.class);
        tap(main, R.id.tv_person_center);
        // A guest sees no edit-avatar entry at all.
        assertEquals(View.GONE, main.findViewById(R.id.tv_edit_avatar).getVisibility());
        tap(main, R.id.iv_ft_portrait);
        // Tapping the portrait opens no popup of any kind, not just a different one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolderAndAPhotoCanStillBeTaken() throws Exception {
        // The provider is registered before the camera flow, which calls into
        // MediaStore.AUTHORITY.
        mediaProvider();
        personalCentre();
        File cached = new File(SKConstant.PORTRAIT_PATH, "photo_graph.png");
        Files.copy(PHOTO, cached.toPath());
        tap(main, R.id.rl_clear_memory);
        assertEquals("清除缓存成功", toast());
        // Clearing removes the whole app root folder, not only the portrait file.
        assertFalse(new File(SKConstant.SDCARD_ROOT_NAME).exists());

        tap(main, R.id.tv_edit_avatar);
        choose(R.id.tv_photograph);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names the file the camera should write through EXTRA_OUTPUT.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(PHOTO, Paths.get(shot.getPath()), StandardCopyOption.REPLACE_EXISTING); // the camera saves there
        // No data is returned, because the picture is already in the EXTRA_OUTPUT file.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // crop checks that the cropper is asked for the very file the camera wrote.
        crop(shot);
        // Exactly one upload is expected, and the store's portrait must end up equal to the
        // server's icon.
        waitUntil("the uploaded portrait", () -> ReplacementServer.uploads().size() == 1
                && ReplacementServer.user(PHONE).get("icon").equals(UserStore.sharedInstance().getUserModel().portraitUrl));
    }

    @Test
    public void exitAfterTheAskScreenGoesToLoginAndClosesTheMainScreen() {
        personalCentre();
        // The Q&A fragment is found by its tag, and its right-hand button opens the ask screen.
        tap(main, R.id.tv_interactive_qa);
        ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("InteractiveQAFragment")
                .getView().findViewById(R.id.tv_right).performClick();
        Activity ask = follow(main);
        shadowOf(ask).setCurrentFocus(ask.findViewById(R.id.tv_question_content)); // the title field asks for focus
        // Leaving a started question asks for confirmation, and tv_sure confirms it.
        tap(ask, R.id.tv_left);
        choose(R.id.tv_sure);
        assertTrue(ask.isFinishing());

        tap(main, R.id.tv_person_center);
        // After the ask screen has closed, the exit row still works from the main screen.
        tap(main, R.id.rl_exit);
        assertTrue(follow(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(UserStore.sharedInstance().getUserModel().isLoggedIn);
    }

    @Test
    public void aNewNameIsSavedWhenTheKeyboardCloses() {
        Activity profile = profile();
        tap(profile, R.id.ll_modify_username);
        // The keyboard shows first so that closing it later is what triggers the save.
        keyboard(profile, true);
        type(profile, R.id.edt_name, "王老师");
        keyboard(profile, false);
        // The new name shows up in the main screen's header, which refreshes after the save.
        waitUntil("the new name in the personal centre", () -> text(main.getWindow().getDecorView()).startsWith("王老师"));
        assertEquals("王老师", ReplacementServer.user(PHONE).get("truename"));
        assertEquals("王老师", UserStore.sharedInstance().getUserModel().trueName);
    }

    @Test
    public void anEmptyNameIsRefused() {
        Activity profile = profile();
        tap(profile, R.id.ll_modify_username);
        keyboard(profile, true);
        // An empty name is typed and the keyboard closed, which is the point where a save would
        // happen.
        type(profile, R.id.edt_name, "");
        keyboard(profile, false);
        assertEquals("用户名不能为空", toast());
        // The refused name is replaced in the field by the previous one.
        assertEquals("张老师", ((TextView) profile.findViewById(R.id.edt_name)).getText().toString());
        // The server keeps the old name, so nothing was sent.
        assertEquals("张老师", ReplacementServer.user(PHONE).get("truename"));
    }

    @Test
    public void sexStageSubjectAndAreaAreChosenOnTheWheels() {
        Activity profile = profile();
        // the reader, opened before, lists the new subject's books in its catalogue afterwards
        tap(main, R.id.tv_synchronous_teaching);
        // The reader fragment is found by tag; its list holds 3 books for the account's subject
        // before the change.
        View reader = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("NewSynchronousTeachingFragment").getView();
        waitUntil("the books", () -> reader.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) reader.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        RecyclerView books = reader.findViewById(R.id.recyclerView);
        // Row 0 is sex; its first wheel item is set and confirmed.
        choose(profile, 0, 0);
        waitUntil("the sex row", () -> row(profile, 0).equals("男"));
        // Choosing a stage on row 1 also resets the subject row 2, which is why both are awaited.
        choose(profile, 1, 1);
        waitUntil("the stage and subject rows", () -> row(profile, 1).equals("初中") && row(profile, 2).equals("语文"));
        // Only the area popup's first wheel is turned, so the lower levels keep their first items.
        choose(profile, 3, 1);
        waitUntil("the area row", () -> row(profile, 3).equals("上海市/市辖区/黄浦区"));

        Map<String, String> me = ReplacementServer.user(PHONE);
        // The IDs are joined in the order sex, stage, subject, province, city and district. For
        // example, district 310101 begins with its city 3101, which begins with its province 31.
        assertEquals("1 2 1 31 3101 310101", String.join(" ", me.get("sex"), me.get("stage"), me.get("subject"),
                me.get("sheng"), me.get("shi"), me.get("quxian")));
        TextView title = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("FollowTeachingFragment")
                .getView().findViewById(R.id.tv_title);
        // The title of the teaching tab changes to the new stage and subject.
        waitUntil("the main tabs to refresh", () -> title.getText().toString().equals("初中语文"));
        // The reader opened earlier now lists only the new subject's book.
        waitUntil("the new books in the catalogue", () -> text(books).equals("部编版 语文 七年级上册"));
    }

    @Test
    public void aboutUsDialsTheServiceNumberAndOpensThePrivacyTerms() throws Exception {
        tap(personalCentre(), R.id.rl_about_us);
        Activity about = follow(main);
        assertTrue(text(about.getWindow().getDecorView()).contains("版本 1.4"));
        tap(about, R.id.tv_customer_services_number);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with tel: plus the number shown on screen, rather than
        // placing a call.
        assertEquals("tel:" + ((TextView) about.findViewById(R.id.tv_customer_services_number)).getText(), dial.getDataString());

        tap(about, R.id.tv_privacy_policy);
        Activity rule = follow(about);
        assertTrue(rule instanceof RuleActivity);
        // The terms screen must show the asset file read as UTF-8, text for text.
        String terms = new String(Files.readAllBytes(Paths.get("src/main/assets/privacyPolicy.txt")), StandardCharsets.UTF_8);
        assertEquals(terms, ((TextView) rule.findViewById(R.id.tv_rule)).getText().toString());
    }

    /** Taps an entry of the popup on show. */
    private static void choose(int id) {
        // Clicks the view with this id in the latest popup's content; idling runs what the click
        // posted.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a profile row, turns the first wheel of its popup to an item and confirms. */
    private static void choose(Activity profile, int row, int item) {
        ((RecyclerView) profile.findViewById(R.id.rv_profiles)).getChildAt(row).performClick();
        // The row's click has just opened this popup, so it is the latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the first wheel in ll_wheel_container is turned.
        turn((WheelView) ((ViewGroup) popup.findViewById(R.id.ll_wheel_container)).getChildAt(0), item);
        // tv_ok confirms the wheel's choice, which the caller then awaits on the row.
        popup.findViewById(R.id.tv_ok).performClick();
    }

    private static String row(Activity profile, int row) {
        // Reads a row's value text, the part that changes after a choice.
        return ((TextView) ((RecyclerView) profile.findViewById(R.id.rv_profiles)).getChildAt(row).findViewById(R.id.tv_value))
                .getText().toString();
    }

    /** Drags the wheel slowly until the item is in the middle, lets go and lets it settle. */
    private static void turn(WheelView wheel, int item) {
        long t = SystemClock.uptimeMillis();
        float y = 500;
        // The drag starts at y 500 near the left edge of the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getCurrentItem() != item) {
            // Moving up 4 px advances to a higher item and moving down goes back. The loop ends
            // only when the wheel reports the target item.
            y += item > wheel.getCurrentItem() ? -4 : 4;
            // 100 ms between moves keeps the drag slow enough not to fling.
            t += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // A long pause before lifting leaves no velocity, so the wheel settles on the item
        // reached.
        t += 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        // Two seconds of looper time let the wheel's settle animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Plays the system cropper: checks what it was asked to crop, saves the crop where asked and returns. */
    private File crop(Uri source) throws Exception {
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(source, crop.getData());
        // The cropper writes to the file the app named in EXTRA_OUTPUT.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(PHOTO, cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // An empty result intent is enough, because the crop is already in that file.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cropped;
    }

    /** The system's media provider, as far as the camera intent needs it: it scans a file and hands back its uri. */
    private static void mediaProvider() {
        ContentProvider media = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                // arg is taken as a file path, and whatever method is called, the bundle carries
                // that file's URI under Intent.EXTRA_STREAM.
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            // The other operations do nothing, because the camera flow does not reach them.
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registering under MediaStore.AUTHORITY routes the app's resolver calls to this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** The soft keyboard opening or closing: the window's visible part shrinks or grows back by 300 px. */
    private static void keyboard(Activity screen, boolean shown) {
        Display display = ShadowDisplay.getDefaultDisplay();
        // Each call moves the height by 300 px, so a hide must follow a show; for example, 1920
        // goes to 1620 and back to 1920.
        shadowOf(display).setHeight(display.getHeight() + (shown ? -300 : 300));
        // The layout request and the idle let listeners on the window see the new visible height.
        screen.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture Glide has put into an image view of the main screen, or null. */
    private Bitmap picture(int id) {
        Drawable d = ((ImageView) main.findViewById(id)).getDrawable();
        // A crossfade wraps the picture in a TransitionDrawable, and layer 1 is the incoming
        // image.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        d = d == null ? null : d.getCurrent();
        // Anything other than a Glide bitmap, a placeholder for example, counts as no picture yet.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }
}
