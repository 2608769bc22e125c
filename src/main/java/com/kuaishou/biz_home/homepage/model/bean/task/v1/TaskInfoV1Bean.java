/*
 * Carries one V1 task as read from JSON: a default-show flag, a panel id, a picture URL, a jump
 * link held as a TextBean and the card content as a CardContentBean. equals checks all five fields
 * and hashCode hashes the same five through ObjectsCompat2.safeHash. Nested TextBean and
 * CardContentBean equality, including the card's remaining time, therefore decides whether two
 * tasks match.
 */
package com.kuaishou.biz_home.homepage.model.bean.task.v1;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.io.Serializable;

public class TaskInfoV1Bean implements Serializable {
    public static final long serialVersionUID = 7158523081735383497L;

    /**
     * Primitive, so false when the JSON lacks defaultShow.
     */
    @SerializedName("defaultShow")
    public boolean mDefaultShow;

    @SerializedName("panelId")
    public String mPanelId;

    @SerializedName("picUrl")
    public String mPicUrl;

    @SerializedName("jumpInfo")
    public TextBean mJumpInfo;

    @SerializedName("cardContent")
    public CardContentBean mCardContent;

    @Override
    public boolean equals(Object o) {
        Object perform = PatchProxy.applyOneRefs(o, this, TaskInfoV1Bean.class, "1");
        if (perform != PatchProxyResult.class) {
            return (Boolean) perform;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskInfoV1Bean)) {
            return false;
        }
        TaskInfoV1Bean that = (TaskInfoV1Bean) o;
        return mDefaultShow == that.mDefaultShow &&
                ObjectsCompat2.safeEquals(mPanelId, that.mPanelId) &&
                ObjectsCompat2.safeEquals(mPicUrl, that.mPicUrl) &&
                ObjectsCompat2.safeEquals(mJumpInfo, that.mJumpInfo) &&
                ObjectsCompat2.safeEquals(mCardContent, that.mCardContent);
    }

    @Override
    public int hashCode() {
        Object perform = PatchProxy.apply(null, this, TaskInfoV1Bean.class, "2");
        if (perform != PatchProxyResult.class) {
            return ((Number) perform).intValue();
        }
        return ObjectsCompat2.safeHash(mDefaultShow, mPanelId, mPicUrl, mJumpInfo, mCardContent);
    }

}
