/*
 * Checks the request layer against the running backend. Each request is given a Result callback,
 * which records the parsed reply or the error, and whether the callback ran on the main looper.
 * The tests poll Result.done through waitUntil until one of the two callbacks has fired, then
 * assert on what was stored. The second test also cancels a request by the UUID that startRequest
 * returned. A later request's answer then marks the point by which the cancelled reply would have
 * arrived.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvonix.yxsanke_android.net.request.LoginRequest;
import com.lanvonix.yxsanke_android.net.request.base.SKRequest;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.net.response.SKResponse;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;

import org.junit.Test;

import java.util.UUID;

/** The network core that every job rests on: RequestBase under the app's SKRequest, against the backend. */
public class NetworkTest extends AppTest {

    /** Records what a callback got, and whether it ran on the main thread. */
    static class Result<T> implements HttpCallback<T> {
        /**
         * Set only by onSuccess; stays null after a failure.
         */
        T reply;
        Error error;
        boolean onMainThread;

        @Override
        public void onSuccess(RequestBase request, T t) {
            reply = t;
            // Compares the calling thread's looper with the main looper, so this is true only when
            // the callback was dispatched on the UI thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFail(RequestBase request, Error e) {
            error = e;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Becomes true once either callback has stored a non-null value; a success carrying a null
         * parsed reply would leave it false.
         */
        boolean done() {
            return reply != null || error != null;
        }
    }

    @Test
    public void aRequestGetsItsParsedReplyOnTheMainThread() {
        LoginRequest login = new LoginRequest();
        login.username = PHONE;
        // The password goes through Utils.MD5Helper rather than being sent as typed.
        login.password = Utils.MD5Helper(PASSWORD);
        Result<LoginResponse> result = new Result<>();
        login.startRequest(LoginResponse.class, result);
        // Polls done until a callback fires; the fields are read only after that.
        waitUntil("the login reply", result::done);
        assertNull(result.error);
        // A code of "0" is what this check takes as a successful login.
        assertEquals("0", result.reply.code);
        assertNotNull(result.reply.info.token);
        assertTrue(result.onMainThread);
    }

    @Test
    public void anUnknownPathFailsAndACancelledRequestNeverCallsBack() {
        Result<SKResponse> unknown = new Result<>();
        // An anonymous SKRequest that overrides only urlPath sends the same request machinery to a
        // path the server does not serve.
        new SKRequest() {
            @Override
            protected String urlPath() {
                return "app/sanke/no_such_path";
            }
        }.startRequest(SKResponse.class, unknown);
        waitUntil("the failure", unknown::done);
        assertNotNull(unknown.error);
        assertTrue(unknown.onMainThread);

        Result<LoginResponse> cancelled = new Result<>();
        LoginRequest first = new LoginRequest();
        first.username = PHONE;
        // startRequest returns the UUID under which this request can later be cancelled.
        UUID id = first.startRequest(LoginResponse.class, cancelled);
        RequestBase.cancelRequestWithUUID(id);
        // A null UUID is passed as well; it only has to go through without throwing.
        RequestBase.cancelRequestWithUUID(null);
        Result<LoginResponse> after = new Result<>();
        LoginRequest second = new LoginRequest();
        second.username = PHONE;
        // This request is sent after the cancellation, so its reply marks the time by which the
        // cancelled one's reply would have come.
        second.startRequest(LoginResponse.class, after);
        waitUntil("the later request's answer", after::done);
        // Neither callback of the cancelled request may have run, so its Result holds no reply and
        // no error.
        assertTrue(!cancelled.done());
    }
}
