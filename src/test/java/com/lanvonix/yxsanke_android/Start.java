/*
 * Drives the app from its launcher intent through each screen it starts by itself, printing every
 * screen on the way. The storage permission is denied first, so the launch asks for it, and the
 * test then grants it and answers that request. Each screen is polled for the activity it starts
 * next, and the loop ends when none appears within the polling budget.
 */
package com.lanvonix.yxsanke_android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part. The replacement backend up, the app launched from its launcher
 * intent, each screen it reaches printed, and the last one saved as target/start-screen.png.
 * Run: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Denying first makes the launched screen request the permission, so there is a request
        // below to answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = open(launch);
        // The user allows the storage permission the app asks for.
        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).getNextStartedActivity(); // the system's permission screen
        // The grant is recorded in the shadow before the result is delivered, so later permission
        // checks agree with the GRANTED answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        while (true) {
            print(screen);
            Intent next = null;
            // There are up to 300 polls, with a 10 ms sleep after each empty one. A screen gets
            // about three seconds of sleeps to start another before it counts as the last.
            for (int i = 0; i < 300 && next == null; i++) {
                waitUntil("the screen to settle", () -> true);
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null) Thread.sleep(10);
            }
            if (next == null) break;
            screen = open(next);
        }
        View root = screen.getWindow().getDecorView();
        // The capture uses the decor view's laid-out size. Native graphics mode makes the drawing
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // This relative path resolves against the process's working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints the screen's class name, then the text gathered from its whole view tree.
     */
    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(text(screen.getWindow().getDecorView()));
    }
}
