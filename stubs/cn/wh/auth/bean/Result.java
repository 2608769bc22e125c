// National electronic-ID SDK (outside code): the outcome of an ID check; an empty code with data means it passed.
package cn.wh.auth.bean;

import androidx.annotation.Nullable;

public class Result {
    private final String resultCode;
    private final String resultDesc;
    @Nullable
    private final AuthData resultData;

    public Result(String resultCode, String resultDesc, @Nullable AuthData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    @Nullable
    public AuthData getResultData() {
        return resultData;
    }
}
