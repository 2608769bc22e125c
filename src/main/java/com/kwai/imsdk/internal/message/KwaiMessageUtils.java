package com.kwai.imsdk.internal.message;

import android.text.TextUtils;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.MessageProcessor;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversions between the IM wire messages and {@link KwaiMsg}, and the search text of messages. */
public final class KwaiMessageUtils {
    public static final int READ_STATUS_UNREAD = 0;
    public static final int READ_STATUS_READ = 1;

    private static final ConcurrentHashMap<String, List<MsgSearchableContentGenerator>> GENERATORS = new ConcurrentHashMap<>();
    private static final MessageProcessor PROCESSOR = new MessageProcessor();

    private KwaiMessageUtils() {
    }

    private static String key(String subBiz) {
        return subBiz == null ? "" : subBiz;
    }

    /** The message the wire message describes, typed by the message processor; null for a null pb. */
    public static KwaiMsg getKwaiMessageDataObjFromMessagePb(String subBiz, ImMessage.Message pb, String target,
            int targetType) {
        if (pb == null) {
            return null;
        }
        KwaiMsg msg = new KwaiMsg(targetType, target);
        msg.setSubBiz(subBiz);
        msg.setSeq(pb.seqId);
        msg.setClientSeq(pb.clientSeqId);
        msg.setSentTime(pb.timestampMs);
        if (pb.fromUser != null) {
            msg.setSender(String.valueOf(pb.fromUser.uid));
        }
        msg.setMsgType(pb.contentType);
        msg.setContentBytes(pb.content);
        msg.setExtra(pb.extra);
        msg.setCategoryId(pb.sessionCategoryId);
        if (!TextUtils.isEmpty(pb.backupTips)) {
            msg.setUnknownTips(pb.backupTips);
        }
        KwaiMsg typed = PROCESSOR.getMessage(msg);
        if (typed != null && typed != msg && pb.content != null) {
            typed.handleContent(pb.content);
        }
        return typed == null ? msg : typed;
    }

    /** A message at or below the read seq is read. */
    public static void setKwaiMessageReadStatus(long readSeq, KwaiMsg msg) {
        if (msg != null) {
            msg.setReadStatus(msg.getSeq() <= readSeq ? READ_STATUS_READ : READ_STATUS_UNREAD);
        }
    }

    public static void addMsgSearchableContentGenerator(String subBiz, MsgSearchableContentGenerator generator) {
        if (generator == null) {
            return;
        }
        List<MsgSearchableContentGenerator> list = GENERATORS.get(key(subBiz));
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<MsgSearchableContentGenerator> old = GENERATORS
                    .putIfAbsent(key(subBiz), list);
            if (old != null) {
                list = old;
            }
        }
        if (!list.contains(generator)) {
            list.add(generator);
        }
    }

    /** The first non-empty text a registered generator gives; without one, the message's text. */
    public static String getMsgSearchableContent(KwaiMsg msg) {
        if (msg == null) {
            return "";
        }
        List<MsgSearchableContentGenerator> list = GENERATORS.get(key(msg.getSubBiz()));
        if (list != null) {
            for (MsgSearchableContentGenerator generator : list) {
                String content = generator.generateSearchableContent(msg);
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
        }
        return msg.getText() == null ? "" : msg.getText();
    }

    /** Pull responses come from the IM server, which this build does not reach: nothing is pulled. */
    public static ImMessagePullResult processPullOldResponse(PacketData packetData, String target, int targetType,
            boolean insert) {
        return new ImMessagePullResult(-1, new ArrayList<>());
    }

    public static List<KwaiMsg> processPullNewResponse(PacketData packetData, String target, int targetType,
            boolean insert) {
        return new ArrayList<>();
    }

    public static List<KwaiMsg> processPullAroundResponse(PacketData packetData, String target, int targetType,
            boolean insert) {
        return new ArrayList<>();
    }

    /** The request for at most count messages of the target older than maxSeq and newer than minSeq. */
    public static ImMessage.PullOldRequest getPullOldRequestPb(long minSeq, long maxSeq, int count, String target,
            int targetType) {
        ImMessage.PullOldRequest request = new ImMessage.PullOldRequest();
        request.strTargetId = target == null ? "" : target;
        request.chatTargetType = targetType;
        request.minSeq = minSeq;
        request.maxSeq = maxSeq;
        request.count = count;
        return request;
    }

    /** The request for at most count messages of the target newer than minSeq. */
    public static ImMessage.PullNewRequest getPullNewRequestPb(long minSeq, int count, String target, int targetType) {
        ImMessage.PullNewRequest request = new ImMessage.PullNewRequest();
        request.strTargetId = target == null ? "" : target;
        request.chatTargetType = targetType;
        request.minSeq = minSeq;
        request.count = count;
        return request;
    }
}
