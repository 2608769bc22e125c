package com.kwai.imsdk.internal.processors;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Each code must stay unique. The switch below returns literals rather than these constants, so
 * changing a constant means changing its case too.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CommandMessageProcessorCode {
    public static final int MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED = 11;
    public static final int MSG_PROCESS_CHANNEL_PULL_OLD = 10;
    public static final int MSG_PROCESS_GROUP_PULL_OLD = 6;
    public static final int MSG_PROCESS_GROUP_READ = 5;
    public static final int MSG_PROCESS_GROUP_READ_INFO_GET = 17;
    public static final int MSG_PROCESS_PULL_OLD = 7;
    public static final int MSG_PROCESS_PUSH_CHANNEL_MESSAGE = 9;
    public static final int MSG_PROCESS_PUSH_DATA_UPDATE = 12;
    public static final int MSG_PROCESS_PUSH_GROUP_MESSAGE = 2;
    public static final int MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO = 18;
    public static final int MSG_PROCESS_PUSH_IM_CLOUD_TASK = 16;
    public static final int MSG_PROCESS_PUSH_MESSAGE = 1;
    public static final int MSG_PROCESS_PUSH_MESSAGE_PASS_THROUGH = 13;
    public static final int MSG_PROCESS_PUSH_SESSION_FOLDER_SYNC = 19;
    public static final int MSG_PROCESS_PUSH_SESSION_TAG_SYNC = 14;
    public static final int MSG_PROCESS_PUSH_SESSION_VALIDATE = 15;
    public static final int MSG_PROCESS_PUSH_SYNC_SESSION = 8;
    public static final int MSG_PROCESS_READ = 4;
    public static final int MSG_PROCESS_SESSION = 3;

    public static int mapCommandToProcessorCode(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, (Object) null, CommandMessageProcessorCode.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // command.
        switch (str) {
            case "Push.SyncSessionFolder":
                return 19;
            case "Push.Group.Message":
                return 2;
            case "Push.Message.PassThrough":
                return 13;
            case "Push.Message":
                return 1;
            case "Message.Read":
                return 4;
            case "Push.SyncSession":
                return 8;
            case "Message.Group.ReadInfoGet":
                return 17;
            case "Push.SyncSessionTag":
                return 14;
            case "Message.Group.PullOld":
                return 6;
            case "Message.PullOld":
                return 7;
            case "Push.GroupMessageReadInfo":
                return 18;
            case "Push.DataUpdate":
                return 12;
            case "Push.Channel.Message":
                return 9;
            case "Push.Channel.BasicInfo.Changed":
                return 11;
            case "Push.ImCloud.Task":
                return 16;
            // This command maps to MSG_PROCESS_PUSH_SESSION_VALIDATE.
            case "Push.InvalidSession":
                return 15;
            case "Message.Channel.PullOld":
                return 10;
            case "Message.Session":
                return 3;
            // Any unlisted command gives 0, which no constant above uses.
            default:
                return 0;
        }
    }
}
