package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesAreLinked() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("三科", app.getString(R.string.app_name));
        assertEquals("1/3", app.getString(R.string.pages_num, 1, 3));
    }
}
