package com.alteza.medicalcare.main.myaccount.yxf;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request to the account service and the status it answered with.
 */
public class Interceptor implements okhttp3.Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Both lines are logged under the tag "NetServices".
        Log.d("NetServices", request.method() + " " + request.url());
        // If proceed throws, only the request line is logged and the exception propagates.
        Response response = chain.proceed(request);
        Log.d("NetServices", response.code() + " " + request.url());
        return response;
    }
}
