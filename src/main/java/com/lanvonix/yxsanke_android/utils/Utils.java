/*
 * Static helpers for converting dp to pixels, reading the screen size, making MD5 hex digests,
 * checking mobile numbers, formatting millisecond times and reading device and package details.
 * None of them keeps state between calls. Those without a Context parameter read resources or
 * services from SKApplication.getContext().
 */
package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvonix.yxsanke_android.SKApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of cutting off: 10dp at
     * density 2.75 is 27.5, plus 0.5 gives 28.0, so the result is 28 px and not 27.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the same result as dip2px under a second name.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * Screen size in pixels, read from the application's display metrics.
     */
    public static int getScreenWidth() {
        return SKApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return SKApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String MD5Helper(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" and
                // not as a sign-extended value. %02x pads 0x0a to "0a", so the 16 digest bytes
                // always give exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no catch clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit the pattern, so "13812345678" passes while
        // "+8613812345678" or a number with spaces fails.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * Milliseconds since 1970 as yyyy-MM-dd.
     */
    public static String FormatDate(long time) {
        // The result uses the device's default time zone, so the same millisecond value can give
        // different days on devices in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * A millisecond time stamp given as text, in the given pattern; "" when it is not a number.
     */
    public static String timeStamp2Date(String millis, String format) {
        try {
            // A null or non-numeric millis makes Long.parseLong throw NumberFormatException, which
            // gives "". An invalid pattern in format throws IllegalArgumentException, which is not
            // caught here and reaches the caller.
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    /**
     * Device id from the TelephonyManager; "" without the READ_PHONE_STATE permission.
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) SKApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A null id is mapped to "", so callers get a string in every case.
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Reads versionName from the app's own package info; the flag 0 asks for no extra package
     * details.
     */
    public static String getClientVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
