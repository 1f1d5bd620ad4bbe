/*
 * Holds one lazily created RetrofitService, built on an OkHttpClient with 5-second read, connect
 * and write timeouts; HttpManager reaches it through getInstance().getService().
 */
package com.miberex.edu.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {
    /**
     * Created by the first getInstance call and guarded by that synchronized method.
     */
    private static RetrofitUtils mRetrofitUtils = null;
    private static final int READ_TIME_OUT = 5 * 1000;
    /**
     * 5 * 1000 ms = 5 s; the write timeout also reuses this value.
     */
    private static final int CONNECT_TIME_OUT = 5 * 1000;
    private final RetrofitService mIretrofitService;

    //在构造器中初始化
    private RetrofitUtils() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        // Retrofit requires a base URL even though every service method passes its own through
        // @Url. The scalars converter passes String bodies and responses through unchanged, and
        // the RxJava2 adapter turns each call into an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example")// 设置基础路径
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())// 添加RxJava
                .client(okHttpClient)
                .build();
        mIretrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * synchronized makes the null check and construction one step, so concurrent first callers
     * share a single instance.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (mRetrofitUtils == null) {
            mRetrofitUtils = new RetrofitUtils();
        }
        return mRetrofitUtils;
    }

    /**
     * 生成Retrofit服务对象
     */
    public RetrofitService getService() {
        return mIretrofitService;
    }

}
