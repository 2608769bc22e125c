/*
 * Holds a merchant's Gson-parsed score: a protection flag, an overall score and stars, a slogan, a
 * result code and a list of SubScoreData entries for the individual items.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScoreInfo implements Serializable {

    public static final long serialVersionUID = 6897102084703209034L;

    // 是否开启商家保护
    @SerializedName("beProtected")
    public boolean mBeProtected;

    // 综合得分
    @SerializedName("score")
    public double mScore;

    // 总星级
    @SerializedName("stars")
    public double mStars;

    // 宣传语, 由服务端提供
    @SerializedName("slogan")
    public String mSlogan = "";

    /**
     * Parsed as an int, unlike the string result fields in the other responses; it stays 0 when
     * the key is absent.
     */
    @SerializedName("result")
    public int mResult;

    // 子项得分
    @SerializedName("subScores")
    public List<SubScoreData> mSubScores;

    /**
     * One entry of mSubScores, pairing a 0-5 display score with a 0-100 source score and a ranking
     * percentile among similar merchants.
     */
    public static class SubScoreData implements Serializable {

        public static final long serialVersionUID = 3918189130158356009L;
        /**
         * 得分名称
         */
        @SerializedName("scoreName")
        public String mScoreName;

        @SerializedName("tag")
        public String mTag;

        @SerializedName("tagValue")
        public long mTagValue;
        /**
         * 子分数在同类商家中的排名分位
         */
        @SerializedName("rankingPercent")
        public long mRankingPercent;

        /**
         * 用于页面展示的得分, 取值为 0-5
         */
        @SerializedName("showScore")
        public double mShowScore;

        /**
         * 源得分, 取值为 0-100
         */
        @SerializedName("sourceScore")
        public double mSourceScore;
    }
}
