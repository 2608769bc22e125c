/*
 * Converts reminders between the KwaiReminder model and its FlatBuffers form. Reading walks the
 * reminder table's body vector and copies each body's scalars, strings and extra bytes into a
 * KwaiRemindBody. Writing runs the other way: it builds each body's strings and byte vector, then
 * the body table, then the vector of body offsets, and finally the reminder table that points to
 * that vector. As in the table classes, each method returns the PatchProxy result whenever it is
 * not the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import text.StringJoinUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flatbuffers.FlatBufferBuilder;

import log.Logger2;

public class FbsUtils {

    public static KwaiReminder convert(KwaiReminderFbs kwaiReminderFbs){
        Object r = PatchProxy.applyOneRefs(kwaiReminderFbs, null, FbsUtils.class, "1");
        if (r != PatchProxyResult.class) return (KwaiReminder)r;
        // A null table gives a length of 0, so the result is a KwaiReminder with an empty list,
        // never null.
        int remindBodyListLen = kwaiReminderFbs != null ? kwaiReminderFbs.remindBodyListLength(): 0;
        // Capacity is 1.5 times the count, truncated, so 4 bodies give room for 6.
        ArrayList<KwaiRemindBody> remindBodyList = new ArrayList<>((int)(remindBodyListLen * 1.5F));
        for (int i = 0; i < remindBodyListLen; i++){
            try {
                KwaiRemindBodyFbs remindBodyFbs = kwaiReminderFbs.remindBodyList(i);
                if (remindBodyFbs != null){
                    byte[] extra = null;
                    // A zero-length or absent extra vector leaves extra null. A body written with
                    // null or empty extra therefore reads back with null extra.
                    if (remindBodyFbs.extraLength() > 0){
                        extra = new byte[remindBodyFbs.extraLength()];
                        ByteBuffer byteBuffer = remindBodyFbs.extraAsByteBuffer();
                        if (byteBuffer != null) {
                            byteBuffer.get(extra);
                        }
                    }
                    // KwaiRemindBody takes type before msgId, while createKwaiRemindBodyFbs takes
                    // msgId first, so the two argument lists must be kept matched by hand.
                    KwaiRemindBody remindBody = new KwaiRemindBody(
                            remindBodyFbs.type(), remindBodyFbs.msgId(), remindBodyFbs.targetId(), remindBodyFbs.startIndex(), remindBodyFbs.length(),
                            remindBodyFbs.conversationId(), remindBodyFbs.conversationType(), remindBodyFbs.targetName(), remindBodyFbs.targetRead(),
                            extra, remindBodyFbs.fromUid());
                    remindBodyList.add(remindBody);
                }
            } catch (Exception e){
                e.printStackTrace();
                Logger2.logException("FbsUtils#convert", e);
            }
        }
        return new KwaiReminder(remindBodyList);
    }

    public static int convert(FlatBufferBuilder builder, KwaiReminder kwaiReminder){
        Object r = PatchProxy.applyTwoRefs(builder, kwaiReminder, null, FbsUtils.class, "2");
        if (r != PatchProxyResult.class) return ((Number)r).intValue();
        // A null reminder is written as a reminder table whose body vector is empty.
        int remindBodyFbsList = convert(builder, kwaiReminder != null ? kwaiReminder.mRemindBodys: Collections.<KwaiRemindBody>emptyList());
        return KwaiReminderFbs.createKwaiReminderFbs(builder, remindBodyFbsList);
    }

    public static int convert(FlatBufferBuilder builder, List<KwaiRemindBody> remindBodyList){
        Object r = PatchProxy.applyTwoRefs(builder, remindBodyList, null, FbsUtils.class, "3");
        if (r != PatchProxyResult.class) return ((Number)r).intValue();
        int remindBodyFbsLen = remindBodyList != null ? remindBodyList.size(): 0;
        int[] remindBodyFbsArray = new int[remindBodyFbsLen];
        for (int i = 0; i < remindBodyFbsLen; i++){
            // Each body's three strings and its extra vector are created before its table starts,
            // because the builder cannot make them while a table is open. For the same reason, all
            // body tables are finished before the offset vector, and the vector before the
            // reminder table.
            KwaiRemindBody remindBody = remindBodyList.get(i);
            int targetId = builder.createString(StringJoinUtil.nullToEmpty(remindBody.mTargetId));
            int conversationId = builder.createString(StringJoinUtil.nullToEmpty(remindBody.mConversationId));
            int targetName = builder.createString(StringJoinUtil.nullToEmpty(remindBody.mTargetName));
            byte[] extra = remindBody.mExtra;
            // Null extra becomes an empty vector, so the extra field is always written; on
            // reading, its length of 0 turns it back into null.
            int extraFbs = builder.createByteVector(extra != null ? extra: new byte[0]);
            remindBodyFbsArray[i] = KwaiRemindBodyFbs.createKwaiRemindBodyFbs(builder, remindBody.mMsgId, remindBody.mType, targetId,
                    remindBody.mStartIndex, remindBody.mLength, conversationId, remindBody.mConversationType, targetName,
                    remindBody.mTargetRead, extraFbs, remindBody.mFromUid);
        }
        return KwaiReminderFbs.createRemindBodyListVector(builder, remindBodyFbsArray);
    }


}
