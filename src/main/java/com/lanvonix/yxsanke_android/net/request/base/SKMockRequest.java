/*
 * Simulates a server call without using the network. startRequest schedules a Handler message
 * after a random delay; when it fires, it reads the JSON asset named by getMockDataPath, decodes
 * it into clazz and reports the result on the UI thread. A set share of calls fail at random with
 * "data error". The rest succeed only when the decoded code is "0". Subclasses tune the error
 * probability (0.0 to 1.0) and the delay multiplier (0 to 10), and SKRequest's startRequest is not
 * called.
 */
package com.lanvonix.yxsanke_android.net.request.base;

import android.os.Handler;
import android.os.Message;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.net.response.SKResponse;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;

import java.util.Random;
import java.util.UUID;

public abstract class SKMockRequest extends SKRequest {

    protected abstract String getMockDataPath();


    @Override
    public <T> UUID startRequest(final Class<T> clazz, final HttpCallback<T> callback) {
        final SKMockRequest request = this;
        // A Handler built with no Looper binds to the calling thread's looper, so startRequest
        // must run on a thread that has one, such as the main thread.
        Handler mockHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The network check runs after the delay, not at call time, so offline failures
                // also arrive late, as a real request's would.
                if(!NetWorkUtils.isNetworkAvailable(SKApplication.getContext())){
                    callback.onFail(request,new Error("当前无网络"));
                    return;
                }
                try {
                    // Only the call matters here; its return value is discarded.
                    fullUrl();
                } catch (IllegalAccessException e) {
                }

                String json = FileUtils.getFromAssets(SKApplication.getContext(),getMockDataPath());
                final T ret = gson.fromJson(json,clazz);
                final SKResponse response = (SKResponse)ret;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Random random = new Random();
                        // The range check runs on each delivery inside the UI runnable, so a bad
                        // override throws on the UI thread rather than in startRequest.
                        if(!(setMockRequestErrorProbability() <=1.0) || !(setMockRequestErrorProbability() >=0.0)){
                            throw new Error("setMockRequestErrorProbability can not < 0 || >1");
                        }
                        // With the default 0.2, errorMax is 20, and nextInt(100) values 0 to 19
                        // fail, about 20% of calls.
                        int errorMax = (int) (100*setMockRequestErrorProbability());
                        if(random.nextInt(100) < errorMax){
                            callback.onFail(request,new Error("data error"));
                        }else {
                            // Success needs exactly the string "0", and a failure carries the code
                            // itself rather than desc as in SKRequest.
                            if(response.code.equals("0")){
                                callback.onSuccess(request,ret);
                            }else {
                                callback.onFail(request,new Error(response.code));
                            }
                        }
                    }
                });
            }
        };

        Random delayTimeRan = new Random();
        int delayTime = delayTimeRan.nextInt(1000);//随机毫秒数0~999
        // Checked at call time, before scheduling, so an out-of-range multiplier throws to the
        // caller of startRequest.
        if(!(setMockDelayTime() <=10) || !(setMockDelayTime() >=0)){
            throw new Error("delayTime is 0~10");
        }
        // The delay is the 0 to 999 draw times the multiplier: with the default 2, a draw of 450
        // waits 900 ms, and a multiplier of 0 delivers with no delay.
        mockHandler.sendEmptyMessageDelayed(0,delayTime*setMockDelayTime());
        // No real request exists, so callers always get null here.
        return null;
    }

    /**
     * @return 0.0 - 1
     */
    protected double setMockRequestErrorProbability(){
        // Read three times per delivery (twice for the check, once for the threshold), so an
        // override should return the same value each time.
        return 0.2;
    }

    protected int setMockDelayTime(){
        // Multiplies the random 0 to 999 ms draw; startRequest throws an Error for values outside
        // 0 to 10.
        return 2;
    }
}
