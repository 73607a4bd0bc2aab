package com.test.lanvonix.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanvonix.yxsanke_android.utils.SKLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of every request. The public fields of a subclass are its parameters: the query of a GET,
 * the form body of a POST. The reply is parsed with gson into the class given to startRequest and
 * handed to the callback on the main thread.
 */
public abstract class RequestBase {

    public enum HttpType {
        GET, POST
    }

    protected static Gson gson = new Gson();
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Requests still waiting for their callback, by their id: the Call, or the id itself before a
     * Call exists. Cancelling removes the entry, and a callback runs only if it can remove it.
     */
    private static final Map<UUID, Object> pending = new ConcurrentHashMap<>();

    public static Gson getGson() {
        return gson;
    }

    protected abstract String urlServer();

    protected abstract String urlPath();

    protected HttpType httpType() {
        return HttpType.GET;
    }

    protected boolean shouldLog() {
        return true;
    }

    /**
     * Public non-null fields, inherited ones included, except File fields and fields marked
     * {@code @RequestParamType(GET)}. Strings go as they are, other objects as JSON.
     */
    protected Map<String, String> bodyParams() throws IllegalAccessException {
        return params(false);
    }

    /**
     * Server and path joined with one '/', plus the query: every parameter of a GET, and the
     * fields marked {@code @RequestParamType(GET)} of a POST.
     */
    protected String fullUrl() throws IllegalAccessException {
        String server = urlServer(), path = urlPath();
        while (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        while (path.startsWith("/")) path = path.substring(1);
        String url = server + "/" + path;
        Map<String, String> query = params(true);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (query.isEmpty() || httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    private Map<String, String> params(boolean query) throws IllegalAccessException {
        Map<String, String> map = new LinkedHashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || File.class.isAssignableFrom(field.getType())) {
                continue;
            }
            RequestParamType type = field.getAnnotation(RequestParamType.class);
            boolean inQuery = type != null ? type.value() == RequestParamType.Type.GET : httpType() == HttpType.GET;
            boolean inBody = type == null || type.value() == RequestParamType.Type.POST;
            Object value = field.get(this);
            if (value != null && (query ? inQuery : inBody)) {
                map.put(field.getName(), value instanceof String ? (String) value : gson.toJson(value));
            }
        }
        return map;
    }

    protected Request generateRequest(UUID tag) throws NullPointerException, IllegalAccessException, IllegalArgumentException {
        Request.Builder rb = new Request.Builder().tag(tag).url(fullUrl());
        if (httpType() == HttpType.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : bodyParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            rb.post(form.build());
        }
        return rb.build();
    }

    public <T> UUID startRequest(final Class<T> clazz, final HttpCallback<T> callback) {
        final UUID uuid = UUID.randomUUID();
        pending.put(uuid, uuid);
        Request request;
        try {
            request = generateRequest(uuid);
        } catch (Exception e) {
            deliver(uuid, callback, null, error(e));
            return uuid;
        }
        if (shouldLog()) {
            SKLogger.getInstance().log(request.method() + " " + request.url());
        }
        Call call = client.newCall(request);
        pending.put(uuid, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(uuid, callback, null, error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (shouldLog()) {
                        SKLogger.getInstance().log(response.code() + " " + body);
                    }
                    if (!response.isSuccessful()) {
                        deliver(uuid, callback, null, new Error("HTTP " + response.code()));
                        return;
                    }
                    T ret = gson.fromJson(body, clazz);
                    deliver(uuid, callback, ret, ret == null ? new Error("数据解析异常") : null);
                } catch (Exception e) {
                    deliver(uuid, callback, null, error(e));
                } finally {
                    response.close();
                }
            }
        });
        return uuid;
    }

    private <T> void deliver(final UUID uuid, final HttpCallback<T> callback, final T ret, final Error error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pending.remove(uuid) == null) {
                    return; // cancelled
                }
                if (error != null) {
                    callback.onFail(RequestBase.this, error);
                } else {
                    callback.onSuccess(RequestBase.this, ret);
                }
            }
        });
    }

    private static Error error(Exception e) {
        return new Error(e.getMessage() != null ? e.getMessage() : e.toString(), e);
    }

    /**
     * Stops the request and drops its callback; null or an unknown id does nothing.
     */
    public static void cancelRequestWithUUID(UUID uuid) {
        if (uuid == null) {
            return;
        }
        Object call = pending.remove(uuid);
        if (call instanceof Call) {
            ((Call) call).cancel();
        }
    }

    protected void runOnUiThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
