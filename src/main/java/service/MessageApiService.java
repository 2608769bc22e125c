package service;

import com.kuaishou.merchant.core.model.MessageGroupConfig;

import io.reactivex.Observable;
import retrofit2.Response;

/** Back-end calls of the message notification settings. */
public interface MessageApiService {

    /** The groups of message types and whether each type notifies. */
    Observable<Response<MessageGroupConfig>> getMessageConfig();
}
