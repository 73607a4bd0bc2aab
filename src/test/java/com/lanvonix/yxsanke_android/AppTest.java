package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import backend.ReplacementServer;
import com.bumptech.glide.Glide;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.SharePreferenceManager;
import com.test.lanvonix.flux.dispatcher.Dispatcher;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.RequestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the replacement backend in its seeded state, the app started from its manifest
 * (SKApplication), and the steps a user takes: start a screen, wait for the server's answer, follow the
 * screen the app opens next, type, tap, read what shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A seeded user who has chosen a stage and subject (stubs/backend/data/catalogue.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        ReplacementServer.start();
        ReplacementServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One process runs many tests: the app's singletons are set back to a fresh install's.
        Constructor<SharePreferenceManager> prefs = SharePreferenceManager.class.getDeclaredConstructor(Context.class);
        prefs.setAccessible(true);
        Field instance = SharePreferenceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, prefs.newInstance(RuntimeEnvironment.getApplication()));
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The animation clock is kept per thread across tests: a later time left by an earlier test would hold
        // this test's scrolls and flings.
        AnimationUtils.unlockAnimationClock();
        AnimationUtils.currentAnimationTimeMillis();
        Method glideTearDown = Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        UserStore.sharedInstance().clearUserModel();
        AppManager.getAppManager().clearActivityStack();
    }

    /** Closes every screen a test opened and forgets the stores they registered, so no listener outlives its test. */
    @After
    public void closeScreens() throws Exception {
        // Answers still on their way reach their screens first, as they would before the user leaves.
        waitForAnswers();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        Field stores = Dispatcher.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((List<Store>) stores.get(Dispatcher.sharedInstance())).clear();
    }

    /** Runs the main thread until every request the app sent has had its answer (or 5 s have passed). */
    public static void waitForAnswers() throws Exception {
        Field pending = RequestBase.class.getDeclaredField("pending");
        pending.setAccessible(true);
        Map<?, ?> requests = (Map<?, ?>) pending.get(null);
        long end = System.currentTimeMillis() + 5000;
        while (!requests.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main thread until the condition holds (answers from the server arrive on it), or fails. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Waits until the screen starts another one, then opens that one as the system would. */
    public Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to open a screen",
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Opens the screen an intent names (one the app started). */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The system recreates the screen from its saved state, as after a configuration change; returns the new one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) return (T) controller.recreate().get();
        }
        throw new AssertionError("a screen the test did not start");
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull("no view to tap", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted on the view. */
    public static void press(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text a person sees on the screen: every shown TextView's text, in layout order. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Logs in from the login screen as a user does and returns the screen the app goes to next. */
    public Activity logIn(String phone, String password) {
        SharePreferenceManager.getInstance().setShowNavigationPage();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        login.onLoginAction(null);
        return follow(login);
    }
}
