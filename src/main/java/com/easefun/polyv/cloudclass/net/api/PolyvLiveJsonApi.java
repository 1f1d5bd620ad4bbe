/*
 * Declares a Retrofit endpoint that GETs a restriction JSON file whose path embeds the user and
 * channel ids, emitting the parsed result as an RxJava Observable.
 */
package com.easefun.polyv.cloudclass.net.api;

import com.easefun.polyv.cloudclass.model.PolyvLiveRestrictVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PolyvLiveJsonApi {
    @GET("service/v3/restrict_{userId}_{channelId}.json")
    Observable<PolyvLiveRestrictVO> getRestrictJson(@Path("userId") String userId, @Path("channelId") String channelId);
}
