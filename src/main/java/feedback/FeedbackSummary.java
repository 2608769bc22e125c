/*
 * Builds a lightweight row model for one history entry: the question text, whether any reply
 * exists, and the creation time. nickName and avatar are left empty by fromBean and are filled in
 * by the caller; FeedbackHistoryViewModel.updateItems, for example, sets them from the current
 * user's profile.
 */
package feedback;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackReplyBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import nz.BaseViewModel;

public class FeedbackSummary extends BaseViewModel {
    public MutableLiveData<String> questionDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasReply = new MutableLiveData<>(Boolean.FALSE);
    public MutableLiveData<String> nickName = new MutableLiveData<>();
    public MutableLiveData<String> avatar = new MutableLiveData<>();
    public MutableLiveData<String> createTime = new MutableLiveData<>();

    public static FeedbackSummary fromBean(FeedBackListBean feedBackListBean) {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // object is used as the result and the body below is skipped.
        Object applyOneRefs = PatchProxy.applyOneRefs(feedBackListBean, null, FeedbackSummary.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (FeedbackSummary) applyOneRefs;
        }
        FeedbackSummary feedbackSummary = new FeedbackSummary();
        // A null bean still yields a usable row with hasReply FALSE and every other field unset.
        if (feedBackListBean == null) {
            return feedbackSummary;
        }
        feedbackSummary.questionDetail.setValue(feedBackListBean.questionDetail);
        MutableLiveData<Boolean> mutableLiveData = feedbackSummary.hasReply;
        List<FeedBackReplyBean> list = feedBackListBean.reply;
        // hasReply is TRUE only for a non-null list with at least one reply, so an empty list
        // counts as unanswered.
        mutableLiveData.setValue(Boolean.valueOf(list != null && list.size() > 0));
        feedbackSummary.createTime.setValue(feedBackListBean.createTime);
        return feedbackSummary;
    }
}
