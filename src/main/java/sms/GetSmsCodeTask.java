/*
 * Requests an SMS security code for a phone number as an asynchronous task. create fills
 * RequestData with the phone, chain key, code type and a fixed country code of "+86". execute
 * rejects an empty phone, picks a passport manager by the current login-method flag and calls
 * sendSecurityCode. Its callback reports through setOutput and notifyResult, or through fail when
 * the task has already completed.
 */
package sms;

import android.text.TextUtils;

import app.log3.ShopCodebaseLog;
import app.task.BaseTask;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import login2.LoginCallback;

public class GetSmsCodeTask extends BaseTask<GetSmsCodeTask.RequestData, GetSmsCodeTask.ResultData> {
    /**
     * Used by the cancel log lines; the empty-phone error is logged under getTaskName() instead.
     */
    public static final String TAG = "GetSMSCodeTask";

    /**
     * chainKey is inherited from TaskParams and set by create.
     */
    public static class RequestData extends TaskParams {
        public String phone;
        public String countryCode;
        public int type;
    }

    public static class ResultData extends TaskOutput {
        public String message;
    }

    public GetSmsCodeTask() {}

    public GetSmsCodeTask(RequestData data) {
        super(data);
    }


    public static GetSmsCodeTask create(String phone, String chainKey, int type) {
        if (PatchProxy.isSupport(GetSmsCodeTask.class)) {
            // The patch hook is consulted only when PatchProxy.isSupport is true for this class.
            Object result = PatchProxy.applyThreeRefs(phone, chainKey, type, null, GetSmsCodeTask.class, "1");
            if (result != PatchProxyResult.class) {
                return (GetSmsCodeTask) result;
            }
        }
        RequestData data = new RequestData();
        data.chainKey = chainKey;
        data.phone = phone;
        // Always "+86", whatever the phone number.
        data.countryCode = "+86";
        data.type = type;
        return new GetSmsCodeTask(data);
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, GetSmsCodeTask.class, "2")) {
            return;
        }
        final String phone = getInput().phone;
        // A null or empty phone fails the task at once, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ShopCodebaseLog.errorFormatted(getTaskName(), "phone can not be null!");
            fail("phone can not be null!");
            return;
        }
        // The result arrives later through the callback, not from this call.
        MerchantPassportManager.INSTANCE.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod()).sendSecurityCode(getInput().type, phone, getInput().countryCode, false, new LoginCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse response) {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }
                // A task already completed when the callback arrives is failed with "job is
                // Canceled", and the response is dropped.
                if (isCompleted()) {
                    ShopCodebaseLog.info(TAG, "return,job is Canceled");
                    fail("job is Canceled");
                    return;
                }
                // A successful output carries only the message, and its error stays unset.
                ResultData resultData = new ResultData();
                resultData.message = "成功获取验证码";
                setOutput(resultData);
                notifyResult();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }
                if (isCompleted()) {
                    ShopCodebaseLog.info(TAG, "return,job is Canceled");
                    fail("job is Canceled");
                    return;
                }
                ShopCodebaseLog.error("MerchantLoginImpl", "request smscode fail", throwable);
                // A request failure is still delivered through setOutput and notifyResult, not
                // fail, so consumers must check output.error to tell success from failure.
                ResultData output = new ResultData();
                output.error = throwable;
                setOutput(output);
                notifyResult();
            }
        });

    }

    @Override
    public ResultData createOutput() {
        Object result = PatchProxy.apply(null, this, GetSmsCodeTask.class, "3");
        if (result != PatchProxyResult.class) {
            return (ResultData) result;
        }
        // Unless a patch supplies one, this is a new ResultData with no message and no error.
        return new ResultData();
    }
}
