/*
 * Tests the splash screen's start-up paths: the intro pages on a first run, the dialog after a
 * refused storage permission, a logged-in user going to the main screen, and a forced upgrade
 * ending in an install request. Every test starts the splash activity only after arranging what it
 * should meet, such as a denied permission, a stored login or a published release. The activity
 * the splash starts is then followed, or its dialog inspected.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import backend.ReplacementServer;

import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.NewMainActivity;
import com.lanvonix.yxsanke_android.ui.activity.SplashActivity;
import com.lanvonix.yxsanke_android.ui.activity.login.NavigationActivity;
import com.lanvonix.yxsanke_android.utils.SKConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheIntroPagesThenLogin() {
        Activity splash = start(SplashActivity.class);
        Activity intro = follow(splash);
        assertTrue(intro instanceof NavigationActivity);
        assertTrue(splash.isFinishing());
        ViewPager pages = intro.findViewById(R.id.viewPager);
        // The intro has five pages. Jumping to the last one, index 4, without smooth scrolling is
        // what the next assertion needs in order to reach login.
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(4, false);
        assertTrue(follow(intro) instanceof LoginActivity);
        // The first run also leaves the PDF cache folder in place, and the app's static instance
        // is the Robolectric application.
        assertTrue(new File(SKConstant.PDF).isDirectory());
        assertSame(RuntimeEnvironment.getApplication(), SKApplication.getInstance());
    }

    @Test
    public void aRefusedStoragePermissionShowsItsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = start(SplashActivity.class);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        // Answering DENIED must leave the splash on a dialog and start no further screen.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals("无法获取存储权限，请到设置中去开启！", shadowOf((AlertDialog) refused).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aReturningUserGoesStraightToTheMainScreen() {
        // Logging in before the splash starts stores the user, so the splash skips the intro and
        // goes to the main screen.
        logIn(PHONE, PASSWORD);
        Activity splash = start(SplashActivity.class);
        assertTrue(follow(splash) instanceof NewMainActivity);
        // The stored user model keeps the flag for a chosen stage and subject that the returning
        // path relies on.
        assertTrue(UserStore.sharedInstance().getUserModel().hasChosenStageAndSubject);
    }

    @Test
    public void aForcedUpgradeDownloadsTheApkAndAsksToInstallIt() {
        // The release must be published before the splash starts, because the splash's check
        // against the server is what brings up the upgrade dialog awaited below.
        ReplacementServer.publishRelease("9.9", "1");
        Activity splash = start(SplashActivity.class);
        waitUntil("the upgrade dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.tv_upgrade).performClick();
        // The install intent only comes after the APK has downloaded, so it is waited for rather
        // than read at once.
        waitUntil("the install request", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        // This MIME type marks an APK install request. The intent's data URI names the downloaded
        // file, which must not be empty.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        // The latest dialog is now a progress dialog rather than the upgrade dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
