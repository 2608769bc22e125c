// eID card-reading SDK log hook (outside code): the host receives the SDK's log lines and exceptions.
package com.veltefen.idocr.sdk.listener;

/** Receives the card-reading SDK's log lines and exceptions. */
public interface EidLogCallBack {
    void onLog(String msg);

    void onException(Exception e);
}
