package com.kwai.imsdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Aggregates the conversations of several sub-businesses into one category of a master
 * sub-business. The aggregation rules come with the IM server's client config, which this build
 * does not receive, so there is nothing to aggregate and an update only records the category.
 */
public final class MultiSubBizAggregation {
    private static final Map<String, MultiSubBizAggregation> INSTANCES = new ConcurrentHashMap<>();

    private volatile int mLastUpdatedCategory = -1;

    private MultiSubBizAggregation() {
    }

    public static MultiSubBizAggregation getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        MultiSubBizAggregation aggregation = INSTANCES.get(key);
        if (aggregation == null) {
            aggregation = new MultiSubBizAggregation();
            MultiSubBizAggregation old = INSTANCES.putIfAbsent(key, aggregation);
            if (old != null) {
                aggregation = old;
            }
        }
        return aggregation;
    }

    public void updateConversationList(int category) {
        mLastUpdatedCategory = category;
    }
}
