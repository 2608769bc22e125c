package api;

import app.chunk.ResultWrapper;

import com.velbeno.gifshow.message.owner.IMOwnerInfoResponse;
import com.velbeno.gifshow.message.target.bean.IMChatTargetResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The IM user service: display names of chat targets and the owner's IM token. */
public interface UserNameApi {

    /** Names of the users in the JSON-encoded batch request. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/im/user/names")
    Observable<ResultWrapper<IMChatTargetResponse>> getUserNames(@Field("request") String batchRequestJson);

    /** The IM owner info (id, token, security, show type) of the user. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/im/owner/token")
    Observable<ResultWrapper<IMOwnerInfoResponse>> getOwnerInfo(@Field("userId") String userId);
}
