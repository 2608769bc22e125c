// Stand-in for the web container SDK's bridge result: the result code and message sent back to the page.
package com.kwai.yoda.function;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FunctionResultParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 1 for success, otherwise an error code. */
    @SerializedName("result")
    public int mResult;
    @SerializedName("message")
    public String mMessage;

    public static FunctionResultParams createSuccessResult() {
        FunctionResultParams params = new FunctionResultParams();
        params.mResult = 1;
        params.mMessage = "";
        return params;
    }

    public static FunctionResultParams createErrorResult(int code, String message) {
        FunctionResultParams params = new FunctionResultParams();
        params.mResult = code;
        params.mMessage = message;
        return params;
    }
}
