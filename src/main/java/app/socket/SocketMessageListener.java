/*
 * Callback contract through which each socket message is delivered to its receiver.
 */
package app.socket;

import com.kuaishou.socket.nano.SocketMessages;

public interface SocketMessageListener {
    void onSocketMessage(SocketMessages.SocketMessage socketMessage);
}
