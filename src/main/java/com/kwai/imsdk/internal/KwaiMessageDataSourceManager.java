package com.kwai.imsdk.internal;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.Comparator;

/** Ordering and identity of the messages a conversation shows. */
public final class KwaiMessageDataSourceManager {
    /**
     * Display order: by local sort seq, then by server seq, then by client seq, oldest first. Null
     * messages go last.
     */
    public static final Comparator<KwaiMsg> SHOW_MSG_COMPARATOR = (a, b) -> {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        int c = Long.compare(a.getLocalSortSeq(), b.getLocalSortSeq());
        if (c != 0) {
            return c;
        }
        c = Long.compare(a.getSeq(), b.getSeq());
        if (c != 0) {
            return c;
        }
        return Long.compare(a.getClientSeq(), b.getClientSeq());
    };

    private KwaiMessageDataSourceManager() {
    }

    /** Key of a message in the local map: its sender and client seq, which both stay fixed once sent. */
    public static String getLocalMsgMapKey(KwaiMsg msg) {
        return msg.getSender() + "_" + msg.getClientSeq();
    }
}
