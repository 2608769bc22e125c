/*
 * Retrofit service with one GET to a full URL given at call time; the request is tagged with an
 * ApiRequestTiming.
 */
package app.net.url;

import com.kwai.middleware.leia.degrade.ApiRequestTiming;

import api.TypedHolder;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * @Description: 根据URL单独请求相关
 */
public interface UrlApi {

  @GET
  Observable<TypedHolder<String>> getByUrl(@Url String url, @Tag ApiRequestTiming apiTiming);
}
