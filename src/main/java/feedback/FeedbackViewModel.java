/*
 * Backs the feedback form. The constructor requests the question-type labels, and loadModuleDetail
 * turns a module code into a selected module and its title. contentFilter strips certain
 * characters from the text as the user types it. submit checks that a type, a module and some
 * content are all present, then posts them as JSON together with device information and picture
 * URLs. onSubmitResult reports the outcome and closes the host activity on success. Each request's
 * subscription is handed to addDisposable.
 */
package feedback;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.DetailBean;
import com.kuaishou.biz_profile.feedback.model.FeedBackRepository;
import com.kuaishou.biz_profile.feedback.model.FeedbackItem;
import com.kuaishou.biz_profile.feedback.model.Section;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackEnumLabelInfo;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfoV2;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import cm1.ScreenUtils;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.util.UrlRouter;

import util.NetworkUtils2;

import kp.FeedbackModule;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import nz.BaseViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import q61.JsonUtils;

import app.config9.MerchantAppConfig;

public class FeedbackViewModel extends BaseViewModel {
    /**
     * onSubmitResult checks for this result value separately. It shows the response's errorMsg, or
     * a fixed limit message if errorMsg is empty, and it leaves the page open.
     */
    public static final int LIMIT_REACHED_CODE = 5663005;
    public MutableLiveData<List<FeedBackLabelInfoV2>> questionTypes = new MutableLiveData<>();
    /**
     * selectedType and selectedModule must both be non-null before submit sends anything. Neither
     * is set from this class except selectedModule, which handleModuleDetail sets.
     */
    public MutableLiveData<FeedBackLabelInfoV2> selectedType = new MutableLiveData<>();
    public MutableLiveData<String> selectedModuleName = new MutableLiveData<>();
    /**
     * Starts as the empty string, so submit rejects the form until text is entered.
     */
    public MutableLiveData<String> content = new MutableLiveData<>("");
    public MutableLiveData<FeedbackModule> selectedModule = new MutableLiveData<>();
    /**
     * Nothing in this class writes picUrls; submit sends whatever value getPicUrls returns, which
     * may be null.
     */
    public MutableLiveData<List<String>> picUrls = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    // Removes surrogate characters (emoji) and other symbols from the input
    public TextWatcher contentFilter = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.applyVoidOneRefs(editable, this, getClass(), "1")) {
                return;
            }
            // The check uses Character.getType values 19 (SURROGATE) and 28 (OTHER_SYMBOL); both
            // halves of an emoji surrogate pair report SURROGATE. Deleting from the Editable makes
            // it shorter, so length() is read again on every pass. Editing the text inside
            // afterTextChanged also causes afterTextChanged to be called again on the new text.
            for (int i = 0; i < editable.length(); i++) {
                char charAt = editable.charAt(i);
                if (Character.getType(charAt) == 19 || Character.getType(charAt) == 28) {
                    editable.delete(i, i + 1);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    };
    public FeedBackRepository feedbackRepository = new FeedBackRepository();

    public FeedbackViewModel() {
        loadLabels();
    }

    public final String buildPlatformInfo() {
        Object apply = PatchProxy.apply(null, this, FeedbackViewModel.class, "6");
        // The result looks like "mod: Maker(Model); sys: ANDROID_14; appver: <app version>; net:
        // <network type>". The network type is read from the Application instance.
        return apply != PatchProxyResult.class ? (String) apply : "mod: " + Build.MANUFACTURER + "(" + Build.MODEL + "); sys: ANDROID_" + Build.VERSION.RELEASE + "; appver: " + MerchantAppConfig.getAppVersion() + "; net: " + NetworkUtils2.getNetworkType(App.Companion.requireInstance().getApplication());
    }

    public final List<String> getPicUrls() {
        Object apply = PatchProxy.apply(null, this, FeedbackViewModel.class, "4");
        return apply != PatchProxyResult.class ? (List) apply : this.picUrls.getValue();
    }

    /**
     * The search runs in two stages. First it checks every section of the all-application list;
     * only if that finds nothing does it check the basic-application list. The first item whose
     * code matches sets selectedModule and selectedModuleName and returns at once. If neither list
     * has a match, the detail bean is only logged and the selection stays as it was.
     */
    private void handleModuleDetail(String code, BaseDataBean baseDataBean) throws Exception {
        DetailBean detailBean = (DetailBean) baseDataBean.data;
        if (detailBean != null && detailBean.getAllApplication() != null && detailBean.getAllApplication().getSectionList() != null) {
            for (Section section : detailBean.getAllApplication().getSectionList()) {
                List<FeedbackItem> applications = section.getApplications();
                if (applications != null) {
                    for (FeedbackItem feedbackItem : applications) {
                        if (feedbackItem.getCode().equals(code)) {
                            this.selectedModule.setValue(new FeedbackModule(feedbackItem.getCode(), feedbackItem.getTitle()));
                            this.selectedModuleName.setValue(feedbackItem.getTitle());
                            return;
                        }
                    }
                }
            }
        }
        if (detailBean != null && detailBean.getBasicApplication() != null && detailBean.getBasicApplication().getApplications() != null) {
            for (FeedbackItem feedbackItem2 : detailBean.getBasicApplication().getApplications()) {
                if (feedbackItem2.getCode().equals(code)) {
                    this.selectedModule.setValue(new FeedbackModule(feedbackItem2.getCode(), feedbackItem2.getTitle()));
                    this.selectedModuleName.setValue(feedbackItem2.getTitle());
                    return;
                }
            }
        }
        ShopCodebaseLog.info("FeedBackV2", "data " + String.valueOf(detailBean));
    }

    private void handleLabelResponse(BaseDataBean baseDataBean) throws Exception {
        // If any level from the response down to feedbackQuestionType is missing, the server
        // message is shown, or a generic network-error text if the message is empty. In that case
        // questionTypes keeps its old value.
        if (baseDataBean == null || baseDataBean.result != 1 || baseDataBean.data == null || ((FeedBackEnumLabelInfo) baseDataBean.data).map == null || ((FeedBackEnumLabelInfo) baseDataBean.data).map.feedbackQuestionType == null) {
            ToastUtils.showNotice(TextUtils.isEmpty(baseDataBean.message) ? "网络异常" : baseDataBean.message);
        } else {
            this.questionTypes.setValue(((FeedBackEnumLabelInfo) baseDataBean.data).map.feedbackQuestionType);
        }
    }

    public final void loadLabels() {
        if (PatchProxy.applyVoid(null, this, FeedbackViewModel.class, "2")) {
            return;
        }
        addDisposable(this.feedbackRepository.fetchEnumLabels().subscribe(bean -> handleLabelResponse(bean), error -> onLabelsError(error)));
    }

    public static void onLabelsError(Throwable error) throws Exception {
        ToastUtils.showNotice("网络异常");
        ShopErrorLog.logError("FeedBackViewModel: ", "request lable info error", error);
    }

    /**
     * Errors from the detail request are dropped with no toast or log, so the module simply stays
     * unselected.
     */
    public static void onModuleDetailError(Throwable error) throws Exception {
    }

    public static void onSubmitResult(View view, BaseDataBean baseDataBean) throws Exception {
        // On result 1 the activity is finished only when the view's context is a FragmentActivity;
        // otherwise the success toast is the only feedback.
        if (baseDataBean != null && baseDataBean.result == 1) {
            ToastUtils.showSuccess("提交成功");
            if (view != null && (view.getContext() instanceof FragmentActivity)) {
                ((FragmentActivity) view.getContext()).finish();
                return;
            }
            return;
        }
        if (baseDataBean != null && baseDataBean.result == LIMIT_REACHED_CODE) {
            ToastUtils.showAlert(TextUtils.isEmpty(baseDataBean.errorMsg) ? "反馈数量30天内已达最大数量" : baseDataBean.errorMsg);
            ShopCodebaseLog.warn("FeedBackViewModel: ", baseDataBean.errorMsg);
            return;
        }
        // Any other result shows the server message, or a generic failure text if the message is
        // empty, and logs it.
        String message = TextUtils.isEmpty(baseDataBean.message) ? "提交失败" : baseDataBean.message;
        ToastUtils.showAlert(message);
        ShopCodebaseLog.warn("FeedBackViewModel: ", baseDataBean.message);
    }

    public static void onSubmitError(Throwable error) throws Exception {
        ToastUtils.showAlert("提交失败");
        ShopErrorLog.logError("FeedBackViewModel: ", "", error);
    }

    /**
     * An empty or null code returns without sending a request. The code is captured in the lambda
     * so that handleModuleDetail can match it once the full detail list arrives.
     */
    public void loadModuleDetail(final String code) {
        if (PatchProxy.applyVoidOneRefs(code, this, FeedbackViewModel.class, "1") || TextUtils.isEmpty(code)) {
            return;
        }
        addDisposable(this.feedbackRepository.fetchDetail().subscribe(bean -> handleModuleDetail(code, bean), error -> onModuleDetailError(error)));
    }

    public void openFeedbackSheet() {
        if (PatchProxy.applyVoid(null, this, FeedbackViewModel.class, "5")) {
            return;
        }
        Application application = App.Companion.requireInstance().getApplication();
        Objects.requireNonNull(application);
        // The sheet height scales with screen width in dp, using 750 for every 414 dp. A 414 dp
        // screen gives 750, and a 360 dp screen gives 360 / 414 × 750 ≈ 652.17, which becomes 652
        // after the int cast.
        UrlRouter.openUrl("ksshop://kds/react/bottom_sheet?bundleId=KwaishopBCustomerFeedback&componentName=CustomerFeedbackMode&useBottomSheetV2=1&width=1&cornerRadius=16&maskOpacity=.5&enableKeyboardListening=1&enableBackBtnHandler=false&dismissOnTouchMask=1&height=" + ((int) (ScreenUtils.px2dp((Context) application, ScreenUtils.getScreenWidth(App.Companion.requireInstance().getApplication())) / 414.0f * 750.0f)));
    }

    public void submit(final View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FeedbackViewModel.class, "3")) {
            return;
        }
        // The checks run in the order type, module, content, and only the first missing one is
        // reported, so the user sees a single alert per tap.
        if (this.selectedType.getValue() == null) {
            ToastUtils.showAlert("请选择反馈类型");
            return;
        }
        if (this.selectedModule.getValue() == null) {
            ToastUtils.showAlert("请选择反馈模块");
            return;
        }
        if (TextUtils.isEmpty(this.content.getValue())) {
            ToastUtils.showAlert("请输入反馈内容");
            return;
        }
        HashMap hashMap = new HashMap();
        // questionType is sent as the selected label's id, and pageCode and pageName are both
        // taken from the selected module.
        hashMap.put("questionType", this.selectedType.getValue().id);
        hashMap.put("pageCode", this.selectedModule.getValue().getCode());
        hashMap.put("pageName", this.selectedModule.getValue().getTitle());
        hashMap.put("content", this.content.getValue());
        hashMap.put("platformInfo", buildPlatformInfo());
        hashMap.put("picUrls", getPicUrls());
        // The map is serialized to JSON and sent as a UTF-8 application/json body. The view is
        // captured so that onSubmitResult can close its activity.
        addDisposable(this.feedbackRepository.uploadFile(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(hashMap))).subscribe(bean -> onSubmitResult(view, bean), error -> onSubmitError(error)));
    }
}
