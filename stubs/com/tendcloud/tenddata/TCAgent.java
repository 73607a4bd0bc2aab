package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TCAgent of the TalkingData analytics SDK (a reporting service, not rebuilt), written
 * from this project's calls: it takes the settings and reports nothing.
 */
public class TCAgent {

    public static boolean LOG_ON;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}
