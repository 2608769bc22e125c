// Outside code (the IM SDK's log reporting): the keys of the events it reports.
package com.kwai.chat.sdk.logreport.config;

public final class LogConstants {
    private LogConstants() {
    }

    public enum LogEventKey {
        IMSDK_MESSAGESEND_FAILED("IMSDK_MessageSend_Failed"),
        IMSDK_TCPLINK_MESSAGESEND_FAILED("IMSDK_TcpLink_MessageSend_Failed"),
        IMSDK_TCPLINK_MESSAGESEND_SUCCESS("IMSDK_TcpLink_MessageSend_Success");

        private final String eventKey;

        LogEventKey(String eventKey) {
            this.eventKey = eventKey;
        }

        public String getEventKey() {
            return eventKey;
        }
    }
}
