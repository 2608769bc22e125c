/*
 * Backs a feedback form: on construction it requests the selectable feedback labels into
 * labelList, and the screen fills selectedLabel, questionDetail, contactInfo and picUrls. submit
 * checks those fields in order, builds a JSON body that also carries the picture URLs joined by
 * commas and a device description, and posts it through FeedBackRepository. A successful reply
 * closes the hosting activity. Each request's subscription goes to addDisposable from
 * BaseViewModel, and each patched method first asks PatchProxy and returns early when it reports
 * the call handled.
 */
package feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.config9.MerchantAppConfig;
import app.util.TextValidator;

import com.kuaishou.biz_profile.feedback.model.FeedBackRepository;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfo;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import network.NetworkUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import json.JsonUtils;

public class FeedBackViewModel extends BaseViewModel {
    /**
     * State bound by the view; questionDetail and contactInfo start as empty strings, while the
     * other three start with no value.
     */
    public MutableLiveData<List<FeedBackLabelInfo>> labelList = new MutableLiveData<>();
    public MutableLiveData<FeedBackLabelInfo> selectedLabel = new MutableLiveData<>();
    public MutableLiveData<String> questionDetail = new MutableLiveData<>("");
    public MutableLiveData<String> contactInfo = new MutableLiveData<>("");
    public MutableLiveData<List<String>> picUrls = new MutableLiveData<>();

    public FeedBackRepository feedbackModel = new FeedBackRepository();

    /**
     * Starts the label request as soon as the view model is created, so labelList fills without
     * the screen asking for it.
     */
    public FeedBackViewModel() {
        loadLabels();
    }

    public final void loadLabels() {
        // PatchProxy returning true means a patch already ran in place of this body.
        if (PatchProxy.applyVoid(null, this, FeedBackViewModel.class, "1")) {
            return;
        }
        // Results go to handleLabelResponse and failures to handleLabelError.
        addDisposable(
                feedbackModel.fetchLabels()
                        .subscribe(this::handleLabelResponse,
                                FeedBackViewModel::handleLabelError)
        );
    }

    /**
     * Accepts the reply only when result equals 1 and data is present, casting data to the label
     * list without checking element types; otherwise it toasts the server message, or a fixed
     * network-error text when that message is empty.
     */
    private void handleLabelResponse(BaseDataBean res) throws Exception {
        if (res != null && res.result == 1 && res.data != null) {
            labelList.setValue((List<FeedBackLabelInfo>) res.data);
        } else {
            ToastUtils.show(TextUtils.isEmpty(res.message) ? "网络异常" : res.message);
        }
    }

    /**
     * Shows a generic network-error toast and logs the throwable.
     */
    public static void handleLabelError(Throwable throwable) throws Exception {
        ToastUtils.show("网络异常");
        ShopErrorLog.logError("FeedBackViewModel: ", "request lable info error", throwable);
    }

    /**
     * Joins picUrls with commas and no trailing separator, e.g. [a, b, c] gives "a,b,c"; a null or
     * empty list gives an empty string.
     */
    public final String joinPicUrls() {
        // Any result other than the PatchProxyResult class marker is the patched return value.
        Object proxy = PatchProxy.apply(null, this, FeedBackViewModel.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        List<String> list = picUrls.getValue();
        String result = "";
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                result += list.get(index);
                if (index < list.size() - 1) {
                    result += ",";
                }
            }
        }
        return result;
    }

    /**
     * Produces "mod: maker(model); sys: ANDROID_release; appver: version; net: type" from Build,
     * the app config and the current network type.
     */
    public final String buildTerminalInfo() {
        Object proxy = PatchProxy.apply(null, this, FeedBackViewModel.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return "mod: " + android.os.Build.MANUFACTURER
                + "(" + android.os.Build.MODEL + "); sys: ANDROID_" + android.os.Build.VERSION.RELEASE
                + "; appver: " + MerchantAppConfig.getAppVersion() + "; net: "
                + NetworkUtils2.getNetworkType(App.Companion.getInstance().getApplication());
    }

    /**
     * Takes the clicked view so the success handler can finish its activity.
     */
    public void submit(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FeedBackViewModel.class, "2")) {
            return;
        }
        // Checks run in this order and stop at the first failure with an error toast, so nothing
        // is sent until a label, detail text, contact and a valid mobile number are all present.
        if (selectedLabel.getValue() == null) {
            ToastUtils.showError("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(questionDetail.getValue())) {
            ToastUtils.showError("请输入反馈内容");
            return;
        }
        if (TextUtils.isEmpty(contactInfo.getValue())) {
            ToastUtils.showError("请输入联系方式");
            return;
        }
        if (!TextValidator.isValidMobile(contactInfo.getValue())) {
            ToastUtils.showError("手机号码不合法");
            return;
        }
        // feedbackTerminal is sent as the fixed value 2, and picUrls as the string from
        // joinPicUrls.
        Map<String, Object> params = new HashMap<>();
        params.put("questionType", selectedLabel.getValue().questionType);
        params.put("questionDetail", questionDetail.getValue());
        params.put("terminalInfo", buildTerminalInfo());
        params.put("feedbackTerminal", 2);
        params.put("userMobile", contactInfo.getValue());
        params.put("picUrls", joinPicUrls());
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(params));
        // The reply handler receives the original view; errors go to handleSubmitError.
        addDisposable(feedbackModel.uploadImage(body)
                .subscribe(result -> {
                                    FeedBackViewModel.this.handleSubmitResponse(view, result);
                                },
                        FeedBackViewModel::handleSubmitError
                ));
    }

    /**
     * Treats result equal to 1 as success: it toasts, then finishes the host only when the view's
     * context is a FragmentActivity, so a view in any other context leaves the screen open. Other
     * replies toast the server message or a fixed failure text and log the message.
     */
    public static void handleSubmitResponse(View view, BaseDataBean result) throws Exception {
        if (result != null && result.result == 1) {
            ToastUtils.showSuccess("提交成功");
            if (view != null && view.getContext() instanceof FragmentActivity) {
                ((FragmentActivity) view.getContext()).finish();
            }
        } else {
            ToastUtils.showError(TextUtils.isEmpty(result.message) ? "提交失败" : result.message);
            ShopCodebaseLog.info("FeedBackViewModel: ", result.message);
        }
    }

    /**
     * Shows the fixed failure toast and logs the throwable with an empty message.
     */
    public static void handleSubmitError(Throwable throwable) throws Exception {
        ToastUtils.showError("提交失败");
        ShopErrorLog.logError("FeedBackViewModel: ", "", throwable);
    }

    // Strips surrogate and other-symbol characters (such as emoji) from the input.
    public TextWatcher emojiFilter = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) return;
            // Tests each character's Unicode general category; surrogate halves make up characters
            // outside the Basic Multilingual Plane, and OTHER_SYMBOL covers many symbols inside
            // it. Deleting shortens s in place, and s.length() is read again on every pass.
            for (int index = 0; index < s.length(); index++) {
                int type = Character.getType(s.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    s.delete(index, index + 1);
                }
            }
        }
    };
}
