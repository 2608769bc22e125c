/*
 * Holds a piece of display text read from JSON: a plain text string, a URL and a list of TextData
 * segments, each pairing content with a color string. TextBean and TextData compare field by field
 * through ObjectsCompat2.safeEquals, and the segment list is compared with
 * ListEquality.listsEqual. Each hashCode passes the same fields to ObjectsCompat2.safeHash, and
 * both classes open every method with the PatchProxy guard.
 */
package com.kuaishou.biz_home.homepage.model.bean.task;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;
import app.util.ListEquality;

import java.io.Serializable;
import java.util.List;

public class TextBean implements Serializable {
    public static final long serialVersionUID = 8495388814016708157L;

    @SerializedName("data")
    public List<TextData> mData;

    @SerializedName("text")
    public String mText;

    @SerializedName("url")
    public String mUrl;

    @Override
    public boolean equals(Object o) {
        Object perform = PatchProxy.applyOneRefs(o, this, TextBean.class, "1");
        if (perform != PatchProxyResult.class) {
            return (Boolean) perform;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextBean)) {
            return false;
        }
        TextBean that = (TextBean) o;
        // All three fields must match; the order only decides which comparison runs first and
        // stops the rest once one fails.
        return ObjectsCompat2.safeEquals(mText, that.mText)
                && new ListEquality<TextData>().listsEqual(mData, that.mData)
                && ObjectsCompat2.safeEquals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        Object perform = PatchProxy.apply(null, this, TextBean.class, "2");
        if (perform != PatchProxyResult.class) {
            return ((Number) perform).intValue();
        }
        return ObjectsCompat2.safeHash(mText, mData, mUrl);
    }

    /**
     * One styled segment; the color is kept exactly as the string received and is not parsed here.
     */
    public static class TextData implements Serializable {
        public static final long serialVersionUID = 9007697248616596371L;

        @SerializedName("content")
        public String mContent;

        @SerializedName("color")
        public String mColor;

        @Override
        public boolean equals(Object o) {
            Object perform = PatchProxy.applyOneRefs(o, this, TextData.class, "1");
            if (perform != PatchProxyResult.class) {
                return (Boolean) perform;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof TextData)) {
                return false;
            }
            TextData that = (TextData) o;
            // Two segments with the same content but different colors are unequal.
            return ObjectsCompat2.safeEquals(mContent, that.mContent)
                    && ObjectsCompat2.safeEquals(mColor, that.mColor);
        }

        @Override
        public int hashCode() {
            Object perform = PatchProxy.apply(null, this, TextData.class, "2");
            if (perform != PatchProxyResult.class) {
                return ((Number) perform).intValue();
            }
            return ObjectsCompat2.safeHash(mContent, mColor);
        }
    }

}
