// Stand-in for the IM SDK's full-text message index: the FTS tables are not built in this app, so every search finds nothing and clearing has nothing to clear.
package com.kwai.imsdk.internal.db.fts;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import search.MsgSummaryFiller;

public final class KwaiFtsMsgBiz {
    private static final BizDispatcher<KwaiFtsMsgBiz> INSTANCES = new BizDispatcher<KwaiFtsMsgBiz>() {
        @Override
        public KwaiFtsMsgBiz create(String subBiz) {
            return new KwaiFtsMsgBiz(subBiz);
        }
    };

    private final String subBiz;

    private KwaiFtsMsgBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public static KwaiFtsMsgBiz get(String subBiz) {
        return INSTANCES.get(subBiz);
    }

    public String getSubBiz() {
        return subBiz;
    }

    /** Row ids of the conversation's messages that match keyword, newest first; none here. */
    @NonNull
    public List<Long> getSearchMessageRowIdsByFts(ChatTarget chatTarget, long offset, int count, String keyword) {
        return Collections.emptyList();
    }

    @NonNull
    public List<Long> getSearchMessageRowIdsByLike(ChatTarget chatTarget, long offset, int count, String keyword) {
        return Collections.emptyList();
    }

    /** Per matching message row id, the summary of its conversation; none here. */
    @NonNull
    public Map<Long, MsgSummaryFiller> getSummaryInfoByFts(String keyword, long offset, int count) {
        return new LinkedHashMap<>();
    }

    @NonNull
    public Map<Long, MsgSummaryFiller> getSummaryInfoByLike(String keyword, long offset, int count) {
        return new LinkedHashMap<>();
    }

    public void clearFtsTableData() {
    }

    public void clearFtsData() {
    }
}
