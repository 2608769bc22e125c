/*
 * Maps push and message command strings to small integer codes, one per processor kind.
 * mapCommandToProcessorCode is the only logic here, and any string it does not know yields 0,
 * which none of the constants use.
 */
package com.kwai.imsdk.internal.processors;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Each code must stay unique.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CommandMessageProcessorCode {
    // The 19 constants take the values 1 through 19 with none repeated, so 20 is the next unused
    // value and 0 stays free to mean an unknown command.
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

    // Matching is exact and case-sensitive, because a switch on String compares with equals. A
    // null argument throws NullPointerException, since the switch calls hashCode on it. Example:
    // "Push.Channel.BasicInfo.Changed" gives 11, while "push.message" gives 0.
    public static int mapCommandToProcessorCode(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, (Object) null, CommandMessageProcessorCode.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        switch (str) {
            case "Push.SyncSessionFolder":
                return MSG_PROCESS_PUSH_SESSION_FOLDER_SYNC;
            case "Push.Group.Message":
                return MSG_PROCESS_PUSH_GROUP_MESSAGE;
            case "Push.Message.PassThrough":
                return MSG_PROCESS_PUSH_MESSAGE_PASS_THROUGH;
            case "Push.Message":
                return MSG_PROCESS_PUSH_MESSAGE;
            case "Message.Read":
                return MSG_PROCESS_READ;
            case "Push.SyncSession":
                return MSG_PROCESS_PUSH_SYNC_SESSION;
            // "Message.Group.ReadInfoGet" (code 17) and "Push.GroupMessageReadInfo" (code 18,
            // below) are the same strings GroupReadInfoProcessor compares its dataSource against
            // to choose between the response parser and the push parser.
            case "Message.Group.ReadInfoGet":
                return MSG_PROCESS_GROUP_READ_INFO_GET;
            case "Push.SyncSessionTag":
                return MSG_PROCESS_PUSH_SESSION_TAG_SYNC;
            case "Message.Group.PullOld":
                return MSG_PROCESS_GROUP_PULL_OLD;
            case "Message.PullOld":
                return MSG_PROCESS_PULL_OLD;
            case "Push.GroupMessageReadInfo":
                return MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO;
            case "Push.DataUpdate":
                return MSG_PROCESS_PUSH_DATA_UPDATE;
            case "Push.Channel.Message":
                return MSG_PROCESS_PUSH_CHANNEL_MESSAGE;
            case "Push.Channel.BasicInfo.Changed":
                return MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED;
            case "Push.ImCloud.Task":
                return MSG_PROCESS_PUSH_IM_CLOUD_TASK;
            case "Push.InvalidSession":
                return MSG_PROCESS_PUSH_SESSION_VALIDATE;
            case "Message.Channel.PullOld":
                return MSG_PROCESS_CHANNEL_PULL_OLD;
            case "Message.Session":
                return MSG_PROCESS_SESSION;
            // Unknown commands fall through to 0 rather than throwing, so 0 marks a command that
            // has no code here.
            default:
                return 0;
        }
    }
}
