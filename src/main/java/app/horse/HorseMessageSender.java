/*
 * Contract for sending lists of Horse messages over a Connector as a Single, and for reacting to
 * connect and disconnect events.
 */
package app.horse;

import com.kuaishou.android.live.model.Horse;
import com.kuaishou.live.longconnection.connector.Connector;

import io.reactivex.Single;

import java.util.List;

public interface HorseMessageSender {

    /**
     * 发送赛马消息
     */
    Single<Object> sendHorses(List<Horse> horses, Connector connector);

    void onConnected();

    void onDisconnected();
}
