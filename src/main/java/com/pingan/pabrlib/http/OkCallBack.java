/*
 * Adapts OkHttp's Callback into typed onSuccess and onFail calls, decoding a 200 response body as
 * JSON into the subclass's type argument. The constructor reads that type from the generic
 * superclass, so instances must come from a subclass that fixes T, such as an anonymous new
 * OkCallBack<Foo>(){...}. Non-200 codes, network errors and decode errors all go to onFail as
 * text.
 */
package com.pingan.pabrlib.http;

import com.google.gson.JsonSyntaxException;
import com.pingan.pabrlib.http.gson.Gsons;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class OkCallBack<T> implements Callback {

    public Type tType;

    public OkCallBack() {
        super();
        resolveTClass();
    }

    public final void resolveTClass() {
        // The cast throws ClassCastException when the direct superclass is not parameterized, e.g.
        // for a subclass of a subclass that already fixed T.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] types = parameterizedType.getActualTypeArguments();
        tType = types[0];
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null exception becomes an empty message.
        onFail(e == null ? "" : e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.code() == 200) {
                String outRes = new String(response.body().bytes(), parseCharset(response.headers()));
                onSuccess(Gsons.get().fromJson(outRes, tType));
            } else {
                // The message is only the status code, e.g. "404".
                onFail(String.valueOf(response.code()));
            }
        } catch (IOException e) {
            onFail("io异常:" + e.getMessage());
        } catch (JsonSyntaxException e) {
            onFail("json解析异常:" + e.getMessage());
        } catch (Exception e) {
            // Also catches exceptions thrown by onSuccess itself and unknown charset names,
            // passing their messages to onFail.
            onFail(e.getMessage());
        }
    }

    public String parseCharset(Headers headers) {
        String contentType = headers.get("Content-Type");

        if (contentType != null) {
            // For "application/json; charset=utf-8" the second part yields utf-8; the key match is
            // case-sensitive and quoted values keep their quotes.
            String[] params = contentType.split(";");//用;隔开
            for (int i = 1; i < params.length; i++) {//跳过第一段(text/html)
                String[] pair = params[i].trim().split("=");//用=隔开左边为参数key，右边为参数值,通常有两段，eg:charset=utf-8
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1]; //返回字符集
                    }
                }
            }
        }
        return "ISO-8859-1"; //若无，则使用默认
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String message);
}
