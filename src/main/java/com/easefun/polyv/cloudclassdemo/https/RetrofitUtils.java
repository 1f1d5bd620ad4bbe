/*
 * Lazily builds one Retrofit client with 5-second read, connect and write timeouts, a scalars
 * converter so bodies stay raw Strings, and an RxJava2 adapter, then hands out its single
 * RetrofitService.
 */
package com.easefun.polyv.cloudclassdemo.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {

    private static RetrofitUtils mRetrofitUtils;
    /**
     * Both values are milliseconds; the write timeout reuses CONNECT_TIME_OUT.
     */
    private static final int READ_TIME_OUT = 5000;
    private static final int CONNECT_TIME_OUT = 5000;
    private final RetrofitService mIretrofitService;

    private RetrofitUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = builder.build();
        // The base URL applies only to relative paths; requestData_Token takes a @Url, and an
        // absolute one, such as the log endpoints, replaces it entirely.
        Retrofit.Builder retrofitbuilder = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient);

        mIretrofitService = retrofitbuilder.build().create(RetrofitService.class);
    }

    /**
     * Synchronized, so concurrent first calls cannot build two clients.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (mRetrofitUtils == null) {
            mRetrofitUtils = new RetrofitUtils();
        }
        return mRetrofitUtils;
    }

    public RetrofitService getService() {
        return mIretrofitService;
    }

}
