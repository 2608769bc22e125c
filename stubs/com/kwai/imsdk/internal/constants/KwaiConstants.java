// Outside code (the IM SDK's constants): chat target types and command names.
package com.kwai.imsdk.internal.constants;

/** Constants of the IM SDK: chat target types and command names. */
public final class KwaiConstants {
    /** A one-to-one chat with a user. */
    public static final int TARGET_TYPE_SINGLE = 0;
    /** A group chat. */
    public static final int TARGET_TYPE_GROUP = 4;
    /** A channel. */
    public static final int TARGET_TYPE_CHANNEL = 5;

    /** The command of pass-through messages (data relayed to the app, not stored as messages). */
    public static final String CMD_MESSAGE_PASS_THROUGH = "Message.PassThrough";

    private KwaiConstants() {
    }

    public static boolean isSingleTarget(int targetType) {
        return targetType == TARGET_TYPE_SINGLE;
    }

    public static boolean isGroupTarget(int targetType) {
        return targetType == TARGET_TYPE_GROUP;
    }

    /** The key of a conversation in maps: its target type and target id. */
    public static String getKey(String target, int targetType) {
        return targetType + "_" + target;
    }
}
