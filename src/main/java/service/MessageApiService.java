package service;

import retrofit2.http.GET;
import com.kuaishou.merchant.core.model.MessageGroupConfig;

import io.reactivex.Observable;
import retrofit2.Response;

/** Back-end calls of the message notification settings. */
public interface MessageApiService {

    /** The groups of message types and whether each type notifies. */
    @GET("/rest/app/merchant/configs/merchantApp/messageCenter/notify/query")
    Observable<Response<MessageGroupConfig>> getMessageConfig();
}
