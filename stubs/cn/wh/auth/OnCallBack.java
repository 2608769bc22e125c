// National electronic-ID SDK (outside code): told the outcome of an ID check.
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
