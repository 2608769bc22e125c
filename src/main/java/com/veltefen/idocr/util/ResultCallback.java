/*
 * Callback for HttpPostTask: an error code string, or a request id with the response text.
 */
package com.veltefen.idocr.util;

public interface ResultCallback {
    /**
     * 返回结果
     */
    public void onError(String error);

    /**
     * 错误
     */
    public void onResult(String requestId,String result);
}
