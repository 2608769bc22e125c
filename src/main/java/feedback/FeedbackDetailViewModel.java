/*
 * Binds one feedback record from the V2 model to observable fields that a detail screen can
 * display. bindDetail turns epoch-millisecond timestamps into "yyyy-MM-dd HH:mm:ss" text and keeps
 * only the latest reply. The nickname and avatar come from the logged-in user's profile, looked up
 * by phone number through the LoginPlugin service, and not from the feedback record.
 */
package feedback;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBeanV2;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackReplyBeanV2;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;

import app.account.LoginPlugin;

import gl1.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nz.BaseViewModel;

import app.service2.ServiceRegistry;

public class FeedbackDetailViewModel extends BaseViewModel {
    public MutableLiveData<String> content = new MutableLiveData<>();
    public MutableLiveData<String> nickName = new MutableLiveData<>();
    public MutableLiveData<String> avatar = new MutableLiveData<>();
    public MutableLiveData<String> createTime = new MutableLiveData<>();
    public MutableLiveData<String> questionType = new MutableLiveData<>();
    public MutableLiveData<String> pageName = new MutableLiveData<>();
    public MutableLiveData<String> replyTime = new MutableLiveData<>();
    public MutableLiveData<String> replyContent = new MutableLiveData<>();
    /**
     * Starts as FALSE so observers see "no pictures" before bindDetail runs or when the record is
     * null.
     */
    public MutableLiveData<Boolean> hasPictures = new MutableLiveData<>(Boolean.FALSE);

    public void bindDetail(FeedBackListBeanV2 feedBackListBeanV2) {
        if (PatchProxy.applyVoidOneRefs(feedBackListBeanV2, this, FeedbackDetailViewModel.class, "1") || feedBackListBeanV2 == null) {
            return;
        }
        // One formatter serves both the creation time and the reply time, so the two are shown in
        // the same pattern; new Date(long) treats the value as milliseconds since the epoch.
        SimpleDateFormat format = DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss");
        this.content.setValue(feedBackListBeanV2.content);
        this.createTime.setValue(format.format(new Date(feedBackListBeanV2.createTime.longValue())));
        this.questionType.setValue(feedBackListBeanV2.questionTypeDesc);
        this.pageName.setValue(feedBackListBeanV2.pageName);
        List<FeedBackReplyBeanV2> list = feedBackListBeanV2.reply;
        // The last element is taken as the newest reply: with three replies, index 2 is shown. An
        // empty or null list leaves replyTime and replyContent as they were.
        if (list != null && list.size() > 0) {
            this.replyTime.setValue(format.format(new Date(feedBackListBeanV2.reply.get(feedBackListBeanV2.reply.size() - 1).createTime.longValue())));
            this.replyContent.setValue(feedBackListBeanV2.reply.get(feedBackListBeanV2.reply.size() - 1).content);
        }
        this.hasPictures.setValue(Boolean.valueOf(feedBackListBeanV2.picUrlList != null && feedBackListBeanV2.picUrlList.size() > 0));
        // The profile is looked up for whoever is logged in now. If the profile or its base info
        // is null, nickName and avatar keep their earlier values.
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
