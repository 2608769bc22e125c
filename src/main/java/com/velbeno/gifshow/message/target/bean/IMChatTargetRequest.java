/*
 * Request object naming a chat target by its string id; Gson uses the key id, and the @Parcel
 * annotation lets it travel in Android parcels. Equality and hashing depend only on mTargetId, so
 * two requests with the same id act as the same map key.
 */
package com.velbeno.gifshow.message.target.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class IMChatTargetRequest implements Serializable {
    public static final long serialVersionUID = 2913288829026288668L;
    public static final String LOG_KEY = "im_chat_target";
    @SerializedName("id")
    public String mTargetId;

    public IMChatTargetRequest(String targetId) {
        this.mTargetId = targetId;
    }

    /**
     * The Parcelable reader uses this constructor, then sets mTargetId directly.
     */
    public IMChatTargetRequest() {

    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        this.mTargetId = targetId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, IMChatTargetRequest.class, "1");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // The exact class check means a subclass instance is never equal to this class;
        // TextUtils.equals treats two null ids as equal.
        return obj != null && obj.getClass() == IMChatTargetRequest.class &&
                TextUtils.equals(mTargetId, ((IMChatTargetRequest) obj).mTargetId);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, IMChatTargetRequest.class, "2");
        // Hashing the single id keeps hashCode consistent with equals, a null id included.
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : ObjectsCompat.hash(mTargetId);
    }
}
