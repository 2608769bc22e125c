package api;

import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel;
import com.kuaishou.merchant.message.network.response.CommonResponse;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Customer-service message requests. */
public interface MessageApiService {
    String RECOMMEND_WORDS = "/rest/app/merchant/cs/message/recommend/words";

    /** Reply suggestions for a buyer's message in a session. */
    @FormUrlEncoded
    @POST(RECOMMEND_WORDS)
    Observable<ResultWrapper<CommonResponse<CMWordModel>>> recommendWords(@Field("userId") String userId,
            @Field("queryContext") String queryContext, @Field("msgId") String msgId, @Field("sessionId") String sessionId);
}
