/*
 * Describes the body of a V1 task card: a remaining-time number, a main title and a subtitle as
 * TextBean values, and a ButtonInfo with text, jump URL and a highlight flag. Both classes compare
 * every field in equals and pass the same fields to ObjectsCompat2.safeHash once the PatchProxy
 * guard lets the body run. As a result, title comparison rests on TextBean equality.
 */
package com.kuaishou.biz_home.homepage.model.bean.task.v1;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.io.Serializable;

public class CardContentBean implements Serializable {
    public static final long serialVersionUID = -4404169449427897496L;

    /**
     * Primitive, so it is 0 rather than null when the JSON has no remainTime key.
     */
    @SerializedName("remainTime")
    public long mRemainTime;

    @SerializedName("mainTitleV1")
    public TextBean mMainTitleV1;

    @SerializedName("subTitle")
    public TextBean mSubTitle;

    @SerializedName("buttonInfo")
    public ButtonInfo mButtonInfo;

    @Override
    public boolean equals(Object o) {
        Object perform = PatchProxy.applyOneRefs(o, this, CardContentBean.class, "1");
        if (perform != PatchProxyResult.class) {
            return (Boolean) perform;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardContentBean)) {
            return false;
        }
        CardContentBean that = (CardContentBean) o;
        // Remaining time is compared first and by value, so two cards that differ only there, e.g.
        // 60 against 59, are unequal.
        return mRemainTime == that.mRemainTime &&
                ObjectsCompat2.safeEquals(mMainTitleV1, that.mMainTitleV1) &&
                ObjectsCompat2.safeEquals(mSubTitle, that.mSubTitle) &&
                ObjectsCompat2.safeEquals(mButtonInfo, that.mButtonInfo);
    }

    @Override
    public int hashCode() {
        Object perform = PatchProxy.apply(null, this, CardContentBean.class, "2");
        if (perform != PatchProxyResult.class) {
            return ((Number) perform).intValue();
        }
        return ObjectsCompat2.safeHash(mRemainTime, mMainTitleV1, mSubTitle, mButtonInfo);
    }

    /**
     * Action button of the card, with text, a jump URL and a highlight flag.
     */
    public static class ButtonInfo implements Serializable {
        public static final long serialVersionUID = 2726181432965722500L;

        @SerializedName("text")
        public String mText;

        @SerializedName("jumpUrl")
        public String mJumpUrl;

        /**
         * Primitive, so false when the JSON omits highlight.
         */
        @SerializedName("highlight")
        public boolean mHighlight;

        @Override
        public boolean equals(Object o) {
            Object perform = PatchProxy.applyOneRefs(o, this, ButtonInfo.class, "1");
            if (perform != PatchProxyResult.class) {
                return (Boolean) perform;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof ButtonInfo)) {
                return false;
            }
            ButtonInfo that = (ButtonInfo) o;
            return mHighlight == that.mHighlight &&
                    ObjectsCompat2.safeEquals(mText, that.mText) &&
                    ObjectsCompat2.safeEquals(mJumpUrl, that.mJumpUrl);
        }

        @Override
        public int hashCode() {
            Object perform = PatchProxy.apply(null, this, ButtonInfo.class, "2");
            if (perform != PatchProxyResult.class) {
                return ((Number) perform).intValue();
            }
            return ObjectsCompat2.safeHash(mText, mJumpUrl, mHighlight);
        }
    }

}
