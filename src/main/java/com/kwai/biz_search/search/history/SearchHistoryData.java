/*
 * Holds one search-history row: its word, the time it was searched, and a FoldType saying whether
 * it is a plain entry or a fold/unfold button.
 */
package com.kwai.biz_search.search.history;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchHistoryData implements Serializable, Comparable<SearchHistoryData> {
    public static final long serialVersionUID = 7931261327646068797L;

    public int mType; //ItemType 值
    public long mSearchTime; //为了做⽆排序，辅助字段
    public String mSearchWord; //搜索内容 word
    @IntDef({FoldType.DEFAULT,FoldType.TOP_FOLD_ITEM,FoldType.BOTTOM_FOLD_ITEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FoldType {
        int DEFAULT = 0; // 没有折叠的TYPE
        int TOP_FOLD_ITEM = 1; // 用于折叠搜索历史的按钮(展开)的TYPE
        int BOTTOM_FOLD_ITEM = 2; // 用于折叠搜索历史的按钮(折叠)的TYPE
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoryData)) return false;

        SearchHistoryData that = (SearchHistoryData) o;

        // Type, time and word must all match, so the same word searched at two different times
        // gives two distinct entries; hashCode mixes the same three fields to stay consistent with
        // this.
        if (mType != that.mType) return false;
        if (mSearchTime != that.mSearchTime) return false;
        return mSearchWord != null ? mSearchWord.equals(that.mSearchWord) : that.mSearchWord == null;

    }

    @Override
    public int hashCode() {
        int result = mType;
        result = 31 * result + (mSearchWord != null ? mSearchWord.hashCode() : 0);
        result = 31 * result + (int) (mSearchTime ^ (mSearchTime >>> 32));
        return result;
    }

    @Override
    public int compareTo(SearchHistoryData o) {
        // Orders by time, newest first: with times 200 and 100, the 200 entry compares as -1 and
        // sorts first, so sorting puts the latest searches at the top.
        return mSearchTime > o.mSearchTime ? -1 : mSearchTime == o.mSearchTime ? 0: 1;
    }
}
