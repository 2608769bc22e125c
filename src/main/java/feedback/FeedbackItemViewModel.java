/*
 * Binds one feedback record from the older list model to observable fields for a single list or
 * detail item. Here the timestamps arrive as strings and are passed through without formatting.
 * Only the latest reply is shown. The nickname and avatar come from the logged-in user's profile,
 * which is looked up by phone number.
 */
package feedback;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackReplyBean;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;

import app.account.LoginPlugin;

import java.util.List;

import nz.BaseViewModel;

import app.service2.ServiceRegistry;

public class FeedbackItemViewModel extends BaseViewModel {
    public MutableLiveData<String> questionDetail = new MutableLiveData<>();
    public MutableLiveData<String> nickName = new MutableLiveData<>();
    public MutableLiveData<String> avatar = new MutableLiveData<>();
    public MutableLiveData<String> createTime = new MutableLiveData<>();
    public MutableLiveData<String> questionType = new MutableLiveData<>();
    public MutableLiveData<String> replyTime = new MutableLiveData<>();
    public MutableLiveData<String> replyContent = new MutableLiveData<>();
    /**
     * Defaults to FALSE, so the picture area stays hidden until a record that has pictures is
     * bound.
     */
    public MutableLiveData<Boolean> hasPictures = new MutableLiveData<>(Boolean.FALSE);

    public void bindDetail(FeedBackListBean feedBackListBean) {
        if (PatchProxy.applyVoidOneRefs(feedBackListBean, this, FeedbackItemViewModel.class, "1") || feedBackListBean == null) {
            return;
        }
        this.questionDetail.setValue(feedBackListBean.questionDetail);
        // createTime and replyTime are already text in this model and are shown exactly as
        // received.
        this.createTime.setValue(feedBackListBean.createTime);
        this.questionType.setValue(feedBackListBean.questionTypeDesc);
        List<FeedBackReplyBean> list = feedBackListBean.reply;
        // The last reply in the list is shown, for example index 1 of two replies. A null or empty
        // list leaves replyTime and replyContent unchanged.
        if (list != null && list.size() > 0) {
            this.replyTime.setValue(feedBackListBean.reply.get(feedBackListBean.reply.size() - 1).replyTime);
            this.replyContent.setValue(feedBackListBean.reply.get(feedBackListBean.reply.size() - 1).replyContent);
        }
        this.hasPictures.setValue(Boolean.valueOf(feedBackListBean.picUrl != null && feedBackListBean.picUrl.size() > 0));
        // If the profile or its base info is null, nickName and avatar are not set.
        KSMUserProfileInfo userProfile = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getPhone());
        if (userProfile != null) {
            KSMUserProfileInfo.KSMUserProfileBaseInfo profileInfo = userProfile.mProfileInfo;
            if (profileInfo != null) {
                this.nickName.setValue(profileInfo.mNickName);
                this.avatar.setValue(userProfile.mProfileInfo.mAvatar);
            }
        }
    }
}
