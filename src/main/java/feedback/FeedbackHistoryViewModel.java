/*
 * Loads the user's feedback history once, when the view model is created, and exposes it two ways:
 * historyList holds the raw beans, and items holds one FeedbackSummary row per bean. Every row
 * gets the current user's nickname and avatar, because the history list does not carry them. A
 * response is used only when its result is 1 and its data is present; request failures are only
 * logged.
 */
package feedback;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.FeedBackRepository;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackHistoryBean;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;

import app.log3.ShopErrorLog;

import app.account.LoginPlugin;

import java.util.ArrayList;
import java.util.List;

import nz.BaseViewModel;

import app.service2.ServiceRegistry;

public class FeedbackHistoryViewModel extends BaseViewModel {
    public MutableLiveData<List<FeedBackListBean>> historyList = new MutableLiveData<>();
    /**
     * Rows are appended and never cleared here, so each successful load adds rows after any that
     * already exist.
     */
    public ObservableArrayList<FeedbackSummary> items = new ObservableArrayList<>();
    public FeedBackRepository feedbackApi = new FeedBackRepository();

    public FeedbackHistoryViewModel() {
        loadHistory();
    }

    private void handleHistoryResponse(BaseDataBean baseDataBean) throws Exception {
        // A null response, a result other than 1, or missing data is dropped silently, with no
        // toast, and the lists stay unchanged.
        if (baseDataBean == null || baseDataBean.result != 1 || baseDataBean.data == null) {
            return;
        }
        updateItems(((FeedBackHistoryBean) baseDataBean.data).feedbackList);
    }

    /**
     * The subscription is registered through addDisposable. Success goes to handleHistoryResponse
     * and failure goes to logHistoryError.
     */
    public final void loadHistory() {
        if (PatchProxy.applyVoid(null, this, FeedbackHistoryViewModel.class, "1")) {
            return;
        }
        addDisposable(this.feedbackApi.fetchHistory().subscribe(bean -> handleHistoryResponse(bean), error -> logHistoryError(error)));
    }

    public static void logHistoryError(Throwable error) throws Exception {
        ShopErrorLog.logError("FeedBackHistoryViewModel: ", "request feedback list error", error);
    }

    public final void updateItems(List<FeedBackListBean> list) {
        String avatar;
        String nickName;
        KSMUserProfileInfo.KSMUserProfileBaseInfo profileInfo;
        // A null or empty list returns before historyList is set, so observers keep the previous
        // list rather than receiving an empty one.
        if (PatchProxy.applyVoidOneRefs(list, this, FeedbackHistoryViewModel.class, "2") || list == null || list.size() <= 0) {
            return;
        }
        this.historyList.setValue(list);
        KSMUserProfileInfo userProfile = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getPhone());
        // When there is no profile, both the avatar and the nickname become the empty string, so
        // rows show blanks instead of null.
        if (userProfile == null || (profileInfo = userProfile.mProfileInfo) == null) {
            avatar = "";
            nickName = avatar;
        } else {
            nickName = profileInfo.mNickName;
            avatar = profileInfo.mAvatar;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            FeedbackSummary fromBean = FeedbackSummary.fromBean(list.get(i));
            fromBean.nickName.setValue(nickName);
            fromBean.avatar.setValue(avatar);
            arrayList.add(fromBean);
        }
        this.items.addAll(arrayList);
    }
}
