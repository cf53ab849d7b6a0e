/*
 * Stand-in for the OkHttpUtils library (com.zhy.http.okhttp), written for this project from its
 * callers: the callback given to RequestCall.execute(..).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on okhttp's thread with a 2xx response; its result goes to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread. call is null when the request could not even be built (bad url). */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(T response, int id);
}
