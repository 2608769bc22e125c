// The message server's calls as the conversation list uses them (the same service as app.api.MessageApiService, plus closing a conversation).
package messageapi;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.network.request.CloseConversationRequest;
import com.kuaishou.merchant.message.network.request.CloseConversationResponse;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;

public interface MessageApiService extends app.api.MessageApiService {

    /** Closes the conversation the request names. */
    @NonNull
    Observable<ResultWrapper<CloseConversationResponse>> closeConversation(@NonNull CloseConversationRequest request);
}
