/*
 * Gson request body of scene, token and outRequestNo. checkToken sends it through
 * CheckTokenApi.requestReturnToken, subscribes on the io scheduler, delivers on the Android main
 * thread and unwraps the data from ResultWrapper.
 */
package com.kuaishou.merchant.core.kyb.bean;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.Result;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chunk.ResultWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import api.config.NetworkUtils2;

import api.CheckTokenApi;

public class CheckTokenParam implements Serializable {
    /**
     * The same fixed id appears in the other kyb beans. Serialized forms stay readable across
     * field changes only while this value is unchanged.
     */
    public static final long serialVersionUID = 7993707797051037726L;

    @SerializedName("scene")
    public String scene;
    @SerializedName("token")
    public String token;
    @SerializedName("outRequestNo")
    public String outRequestNo;

    public static Observable<Result> checkToken(CheckTokenParam param) {
        Object checkToken = PatchProxy.applyOneRefs(param, null, CheckTokenParam.class, "1");
        if (checkToken != PatchProxyResult.class) {
            return (Observable<Result>) checkToken;
        }
        return NetworkUtils2
                .create(CheckTokenApi.class)
                .requestReturnToken(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ResultWrapper<Result>, Result>() {
                    @Override
                    public Result apply(ResultWrapper<Result> resultResultWrapper) throws Exception {
                        // In RxJava 2 a map function that returns null makes the stream emit a
                        // NullPointerException error instead of a value.
                        return resultResultWrapper.getData();
                    }
                });
    }
}
