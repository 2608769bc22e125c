// Stand-in for the IM socket's message protocol (protobuf nano): the decoded socket message a listener receives.
package com.kuaishou.socket.nano;

public interface SocketMessages {

    /** One message read from the socket. */
    final class SocketMessage {
    }
}
