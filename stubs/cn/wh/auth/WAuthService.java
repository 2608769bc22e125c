// Stand-in for the national electronic-ID SDK's service: no ID check can run here, so every check ends failed (service not available).
package cn.wh.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    /** Code of a check that could not run. */
    public static final String CODE_NOT_AVAILABLE = "not_available";

    private final Activity activity;
    private final WParams params;

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    /** Runs the check; the callback is told on the main thread. */
    public void getAuthResult(OnCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callBack.onResult(new Result(CODE_NOT_AVAILABLE, "electronic ID service not available", null)));
    }
}
