package com.test.lanvonix.network;

/**
 * Both callbacks get the request they belong to, so one callback object can serve several
 * requests.
 */
public interface HttpCallback<T> {
    /**
     * 回调
     *
     * @param error
     */
	public void onFail(RequestBase request, Error error);

    /**
     * 回调
     *
     * @param t
     */
	public void onSuccess(RequestBase request, T t);
}
