package app.api;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.chat.base.data.ReportPermissionResult;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.network.response.MsgChatConfigResponse;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;

/** The chat page's calls to the message server: the chat's menu config and the report permission. */
public interface MessageApiService {

    /** The menu config of the chat with this buyer. */
    @NonNull
    Observable<ResultWrapper<CommonResponse<MsgChatConfigResponse>>> getChatConfig(@NonNull String buyerId);

    /** Whether this buyer may be reported. */
    @NonNull
    Observable<ResultWrapper<CommonResponse<ReportPermissionResult>>> getReportPermission(@NonNull String buyerId);
}
