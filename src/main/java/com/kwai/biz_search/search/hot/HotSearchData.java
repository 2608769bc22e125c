/*
 * Models the hot-search response: a result code, a message, and a Data block holding the list of
 * hot words, each with a title and an icon. getHotWords builds the request through the network
 * service factory and yields the unwrapped response on the main thread. All three classes define
 * equals and hashCode over their fields, so responses and items can be compared by content.
 */
package com.kwai.biz_search.search.hot;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import api.config.NetworkUtils2;

import app.chunk.ResultWrapper;

import equality.ListEqualizer;

import api.HotSearchApi;

public class HotSearchData implements Serializable {

    public static final long serialVersionUID = 7931261327634538797L;

    /**
     * Gson fills these fields from the JSON keys named in SerializedName, so a Java field can be
     * renamed freely while the annotation value must match the server key.
     */
    @SerializedName("result")
    public int mResult;

    @SerializedName("message")
    public String mMessage;

    @SerializedName("data")
    public Data mData;

    /**
     * Subscribes upstream on the IO scheduler and delivers on the main thread; the map step comes
     * after observeOn, so unwrapping the ResultWrapper also runs on the main thread.
     */
    public static Observable<HotSearchData> getHotWords() {
        return
                NetworkUtils2.createService(HotSearchApi.class)
                   .fetchHotWords()
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .map(new Function<ResultWrapper<HotSearchData>, HotSearchData>() {
                       @Override
                       public HotSearchData apply(ResultWrapper<HotSearchData> hotSearchData) throws Exception {
                           return hotSearchData.getData();
                       }
                   });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HotSearchData)) return false;

        HotSearchData that = (HotSearchData) o;

        if (mResult != that.mResult) return false;
        if (mMessage != null ? !mMessage.equals(that.mMessage) : that.mMessage != null)
            return false;
        return mData != null ? mData.equals(that.mData) : that.mData == null;

    }

    @Override
    public int hashCode() {
        int result = mResult;
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        return result;
    }

    public static class Data {
        @SerializedName("hotWords")
        public List<HotSearchItem> hotWords;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;

            Data data = (Data) o;
            // List comparison is handed to ListEqualizer, while hashCode uses the list's own
            // hashCode.
            return new ListEqualizer<HotSearchItem>().isEqual(this.hotWords, data.hotWords);
        }

        @Override
        public int hashCode() {
            return hotWords != null ? hotWords.hashCode() : 0;
        }
    }

    public static class HotSearchItem {
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HotSearchItem)) return false;

            HotSearchItem that = (HotSearchItem) o;

            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return icon != null ? icon.equals(that.icon) : that.icon == null;

        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination of title and icon, with a null field
            // counting as 0, matching the null handling in equals.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            return result;
        }
    }

}
