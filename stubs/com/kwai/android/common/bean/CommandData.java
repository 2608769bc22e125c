// Push SDK (outside code): the payload of a command (silent) push.
package com.kwai.android.common.bean;

import com.google.gson.JsonElement;

/**
 * A command push: its message id, the sub type that picks the handler and the handler's data.
 */
public class CommandData {

    public String msgId;
    public int subType;
    public JsonElement data;
    /** Opaque value sent back with the receive report. */
    public String pushBack;

    @Override
    public String toString() {
        return "CommandData{msgId=" + msgId + ", subType=" + subType + "}";
    }
}
