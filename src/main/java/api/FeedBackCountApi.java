package api;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackUnReadCountInfo;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

/** Back-end call for the number of unread feedback replies. */
public interface FeedBackCountApi {

    Observable<BaseDataBean<FeedBackUnReadCountInfo>> getUnreadCount();
}
