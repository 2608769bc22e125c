/*
 * Parses group read-info packets and chooses the format by the dataSource string set through
 * setDataSource: a get response holds many read infos and a push holds one. The parsed items are
 * converted to KwaiIMGroupMessageReadInfo and handed to updateDbAndCallback. On the IM scheduler,
 * that method loads the stored infos for the same groups and drops incoming ones that shouldUpdate
 * finds are not newer. It then writes the rest to the store, notifies the signal client's group
 * read-info listener and, for get responses, records a statistic. The list passed in is mutated
 * there, so both callers pass a fresh ArrayList.
 */
package com.kwai.imsdk.internal.processors;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.imsdk.internal.biz.GroupMsgReadInfoBiz;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imlog.Logger2;

import groupread.MediaSourceManager;

public class GroupReadInfoProcessor extends PacketCommandProcessor {
    public static final String TAG = "GroupReadInfoProcessor";
    /**
     * Chooses the parser in processPacketData and changes the timestamp handling in
     * updateDbAndCallback. It has to be set before execute, because a null value makes the equals
     * call in processPacketData throw.
     */
    public String dataSource;

    @Override
    public void execute() {
        if (!PatchProxy.applyVoid((Object[]) null, this, GroupReadInfoProcessor.class, "1")) {
            // A packet that is missing, has a non-zero error code, or has no bytes is logged and
            // dropped without parsing.
            if (this.mPacketData == null || this.mPacketData.getErrorCode() != 0 || this.mPacketData.getData() == null || this.mPacketData.getData().length <= 0) {
                Logger2.d(TAG, "PacketData Error: " + (this.mPacketData != null ? String.valueOf(this.mPacketData.getErrorCode()) : "null"));
                return;
            }
            try {
                processPacketData(this.mPacketData.getData());
            } catch (InvalidProtocolBufferNanoException e) {
                Logger2.e(TAG, "parse packetData failed", e);
            }
        }
    }

    public void handleGroupMessageReadInfo(MediaSourceManager.GroupMessageReadInfo readInfo) {
        if (!PatchProxy.applyVoidOneRefs(readInfo, this, GroupReadInfoProcessor.class, "3") && readInfo != null) {
            handleGroupMessageReadInfo(transformKwaiIMGroupMessageReadInfo(readInfo));
        }
    }

    public final void handleGroupMessageReadInfos(List<MediaSourceManager.GroupMessageReadInfo> list) {
        if (!PatchProxy.applyVoidOneRefs(list, this, GroupReadInfoProcessor.class, "5") && list != null) {
            if (!list.isEmpty()) {
                ArrayList arrayList = new ArrayList(list.size());
                for (MediaSourceManager.GroupMessageReadInfo readInfo : list) {
                    arrayList.add(transformKwaiIMGroupMessageReadInfo(readInfo));
                }
                updateDbAndCallback(arrayList);
            }
        }
    }

    /**
     * Shortens long lists for logging. Above 20 items only the first and last 10 are printed; for
     * example, 25 items print subList(0, 10) and subList(15, 25). Lists of 20 or fewer are printed
     * whole.
     */
    public final String logInfos(List<KwaiIMGroupMessageReadInfo> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, GroupReadInfoProcessor.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        int size = list.size();
        if (size > 20) {
            return "size: " + size + ",start: " + list.subList(0, 10) + ", end: " + list.subList(size - 10, size);
        }
        return list.toString();
    }

    public final void processPacketData(byte[] bArr) throws InvalidProtocolBufferNanoException {
        if (!PatchProxy.applyVoidOneRefs(bArr, this, GroupReadInfoProcessor.class, "2")) {
            String str = this.dataSource;
            // A dataSource that matches neither string leaves the data unparsed and does nothing.
            if (str.equals("Message.Group.ReadInfoGet")) {
                handleGroupMessageReadInfos(Arrays.asList(MediaSourceManager.GroupMessageReadInfoGetResponse.parseFrom(bArr).readInfos));
            } else if (str.equals("Push.GroupMessageReadInfo")) {
                handleGroupMessageReadInfo(MediaSourceManager.GroupMessageReadInfoPush.parseFrom(bArr).readInfo);
            }
        }
    }

    /**
     * Returns true only when the incoming info (first argument) differs from the stored one and is
     * newer. A later update timestamp wins; on equal timestamps, the higher latest message seq
     * wins. Example: incoming 1000 ms with seq 5 against stored 1000 ms with seq 3 gives true.
     * Incoming 900 ms against stored 1000 ms gives false whatever the seqs.
     */
    public final boolean shouldUpdate(@NonNull KwaiIMGroupMessageReadInfo kwaiIMGroupMessageReadInfo, @NonNull KwaiIMGroupMessageReadInfo kwaiIMGroupMessageReadInfo2) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(kwaiIMGroupMessageReadInfo, kwaiIMGroupMessageReadInfo2, this, GroupReadInfoProcessor.class, "7");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (kwaiIMGroupMessageReadInfo.equals(kwaiIMGroupMessageReadInfo2)) {
            return false;
        }
        if (kwaiIMGroupMessageReadInfo.getUpdateTimestampMs() == kwaiIMGroupMessageReadInfo2.getUpdateTimestampMs()) {
            if (kwaiIMGroupMessageReadInfo.getLatestMessageSeq() > kwaiIMGroupMessageReadInfo2.getLatestMessageSeq()) {
                return true;
            }
            return false;
        } else if (kwaiIMGroupMessageReadInfo.getUpdateTimestampMs() > kwaiIMGroupMessageReadInfo2.getUpdateTimestampMs()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the six protobuf fields into a new entity one to one, with no checks on their values.
     */
    public final KwaiIMGroupMessageReadInfo transformKwaiIMGroupMessageReadInfo(MediaSourceManager.GroupMessageReadInfo readInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(readInfo, this, GroupReadInfoProcessor.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (KwaiIMGroupMessageReadInfo) applyOneRefs;
        }
        KwaiIMGroupMessageReadInfo kwaiIMGroupMessageReadInfo = new KwaiIMGroupMessageReadInfo();
        kwaiIMGroupMessageReadInfo.setGroupId(readInfo.groupId);
        kwaiIMGroupMessageReadInfo.setAllRead(readInfo.allRead);
        kwaiIMGroupMessageReadInfo.setReadCount(readInfo.readCount);
        kwaiIMGroupMessageReadInfo.setStrategyStatus(readInfo.strategyStatus);
        kwaiIMGroupMessageReadInfo.setLatestMessageSeq(readInfo.latestMessageSeq);
        kwaiIMGroupMessageReadInfo.setUpdateTimestampMs(readInfo.updateTimestampMs);
        return kwaiIMGroupMessageReadInfo;
    }

    public final void updateDbAndCallback(List<KwaiIMGroupMessageReadInfo> list) {
        if (!PatchProxy.applyVoidOneRefs(list, this, GroupReadInfoProcessor.class, "6") && list != null && !list.isEmpty()) {
            Logger2.i(TAG, "updateDbAndCallback before filter, source: " + this.dataSource + ",infos: " + logInfos(list));
            // hashMap keys the incoming infos by group id, both for lookup against stored rows and
            // as what the listener receives. If two infos share a group id, the map keeps the
            // later one while the list keeps both.
            HashMap hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (KwaiIMGroupMessageReadInfo next : list) {
                hashMap.put(next.getGroupId(), next);
                arrayList.add(next.getGroupId());
            }
            KwaiSchedulers.IM.scheduleDirect(() -> {
                // Only groups that already have stored info take part in the filtering below.
                // Incoming infos for groups with no stored row pass through unchanged.
                List<KwaiIMGroupMessageReadInfo> messageReadInfos = GroupMsgReadInfoBiz.get(this.mSubBiz).getMessageReadInfos(arrayList);
                for (KwaiIMGroupMessageReadInfo stored : messageReadInfos) {
                    KwaiIMGroupMessageReadInfo incoming = (KwaiIMGroupMessageReadInfo) hashMap.get(stored.getGroupId());
                    // For "sendMessage", the incoming timestamp is overwritten with the stored
                    // one, so for those groups shouldUpdate decides on latest message seq alone.
                    if (incoming != null && "sendMessage".equals(this.dataSource)) {
                        incoming.setUpdateTimestampMs(stored.getUpdateTimestampMs());
                    }
                }
                // Drop incoming infos that are not newer than what is already stored.
                for (KwaiIMGroupMessageReadInfo stored : messageReadInfos) {
                    KwaiIMGroupMessageReadInfo incoming = (KwaiIMGroupMessageReadInfo) hashMap.get(stored.getGroupId());
                    if (incoming != null && !shouldUpdate(incoming, stored)) {
                        // The list and hashMap are pruned together, so the infos written to the
                        // store match the infos the listener receives.
                        list.remove(incoming);
                        hashMap.remove(incoming.getGroupId());
                    }
                }
                Logger2.i(TAG, "updateDbAndCallback after filter, source: " + this.dataSource + ",infos: " + logInfos(list));
                if (!list.isEmpty()) {
                    // Nothing is written, reported or recorded when every incoming info was
                    // filtered out.
                    GroupMsgReadInfoBiz.get(this.mSubBiz).updateMessageReadInfos(list);
                    KwaiSignalClient.getInstance(this.mSubBiz).getGroupMessageReadInfoListener().didUpdateGroupMessageReadInfos(hashMap);
                    if ("Message.Group.ReadInfoGet".equals(this.dataSource)) {
                        StatisticsManager.getInstance(this.mSubBiz).recordGroupReadInfoGet();
                    }
                }
            });
        }
    }

    public GroupReadInfoProcessor setDataSource(String str) {
        this.dataSource = str;
        return this;
    }

    public void handleGroupMessageReadInfo(KwaiIMGroupMessageReadInfo kwaiIMGroupMessageReadInfo) {
        if (!PatchProxy.applyVoidOneRefs(kwaiIMGroupMessageReadInfo, this, GroupReadInfoProcessor.class, "4") && kwaiIMGroupMessageReadInfo != null) {
            // Wrapped in an ArrayList because updateDbAndCallback removes items from the list, and
            // Collections.singletonList does not allow removal.
            updateDbAndCallback(new ArrayList<>(Collections.singletonList(kwaiIMGroupMessageReadInfo)));
        }
    }
}
