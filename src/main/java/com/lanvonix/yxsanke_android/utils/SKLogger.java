/*
 * Routes log messages to two back ends through a singleton created on first use: android.util.Log
 * at error level, and the Orhanobut Logger. Logger keeps its settings globally, so each logNormal,
 * logWithThreadInfo and logJson variant calls Logger.init first. That init sets the tag, thread
 * info and stack depth, and it must come before the log call, because the most recent init applies
 * to every later message. Every method does nothing when isLog is false.
 */
package com.lanvonix.yxsanke_android.utils;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class SKLogger {

    /**
     * Created by the first getInstance call and then returned to every later caller.
     */
    private static SKLogger instance;
    /**
     * Master switch checked by every logging method; it starts true and no method here changes it.
     */
    private boolean isLog = true;
    /**
     * Default tag for the overloads that take no tag; the TAG parameters in the other overloads
     * hide this field.
     */
    private static String TAG = "SK::";

    public static SKLogger getInstance() {
        if (instance == null) {
            instance = new SKLogger();
        }
        return instance;
    }

    enum LoggerLevel{
        i, v, e, d, w, wtf, json
    }

    /**
     * Calls the Logger method named by the enum constant, using whatever settings the last
     * Logger.init left; json hands msg to Logger.json, which expects JSON text.
     */
    public void logWithLevel(LoggerLevel level,String msg){
        if (isLog) {
            switch (level){
                case i:
                    Logger.i(msg);
                    break;
                case d:
                    Logger.d(msg);
                    break;
                case v:
                    Logger.v(msg);
                    break;
                case e:
                    Logger.e(msg);
                    break;
                case w:
                    Logger.w(msg);
                    break;
                case wtf:
                    Logger.wtf(msg);
                    break;
                case json:
                    Logger.json(msg);
                    break;
            }
        }
    }

    public void log(String msg) {
        if (isLog) {
            // Always logs at error level under the default tag, bypassing Logger's settings.
            Log.e(TAG, msg);
        }
    }

    public void log(String TAG, String msg) {
        if (isLog) {
            Log.e(TAG, msg);
        }
    }

    public void logNormal(String msg) {
        if (isLog) {
            // Resets Logger on every call to the default tag, with no thread info, no stack lines
            // and all levels printed, then logs at error level.
            Logger.init(TAG).hideThreadInfo().methodCount(0).logLevel(LogLevel.FULL);
            logWithLevel(LoggerLevel.e, msg);
        }
    }

    //@des 自定义Level的LOG输出
    public void logNormalWithLevel(LoggerLevel level,String TAG, String msg) {
        // Same settings as logNormal but with the caller's tag and level.
        if (isLog) {
            Logger.init(TAG).hideThreadInfo().methodCount(0).logLevel(LogLevel.FULL);
            logWithLevel(level,msg);
        }
    }

    public void logNormal(String TAG, String msg) {
        if (isLog) {
            Logger.init(TAG).hideThreadInfo().methodCount(0).logLevel(LogLevel.FULL);
            logWithLevel(LoggerLevel.e, msg);
        }
    }

    public void logWithThreadInfo(String msg) {
        if (isLog) {
            Logger.init(TAG); //默认init 默认开启ThreadInfo信息 默认开启2层方法
            logWithLevel(LoggerLevel.e, msg);
        }
    }

    public void logWithThreadInfo(String TAG, String msg) {
        if (isLog) {
            Logger.init(TAG); //默认init 默认开启ThreadInfo信息 默认开启2层方法
            logWithLevel(LoggerLevel.e, msg);
        }
    }

    public void logJson(String msg) {
        if (isLog) {
            // Unlike logNormal, this keeps two stack lines above the JSON output.
            Logger.init(TAG).hideThreadInfo().methodCount(2).logLevel(LogLevel.FULL);
            Logger.json(msg);
        }
    }

    public void logJson(String TAG, String msg) {
        if (isLog) {
            Logger.init(TAG); //默认init 默认开启ThreadInfo信息 默认开启2层方法
            Logger.json(msg);
        }
    }
}
