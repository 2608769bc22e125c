/*
 * Reads and writes the JSON held in the secondString field of a message's ExtraInfo, using one
 * shared Gson and the AudioExtra and FormattedNoticeExtra holders. The setters overwrite
 * secondString completely, so writing one kind of extra discards any other JSON stored there. The
 * getters return null when parsing throws. setPhotoSource builds a small photo_source JSON with
 * JsonBuilder and routes it through setExtraInfoJson, which writes only to messages that implement
 * ExtraInfoHolder. getMerchantExtraDTO instead decodes the raw extra bytes as a protobuf ExtraInfo
 * and parses its MERCHANT byte entry.
 */
package merchant.message2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kuaishou.merchant.message.sdk.message.KFormattedNoticeMsg;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KRecalledMsg;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.Map;

import app.log3.ShopErrorLog;
import extra.ExtraInfoHolder;
import app.resource2.JsonBuilder;

public final class MsgExtraUtils {
    /**
     * Gson instances are thread-safe, so this one static instance serves every call.
     */
    public static final Gson gson = new Gson();

    @Nullable
    public static AudioExtra getAudioExtra(@NonNull KAudioMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MsgExtraUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (AudioExtra) result;
        }

        // getExtraInfo is called outside the try, so an exception thrown by it propagates; a null
        // ExtraInfo or a JSON error inside the try returns null.
        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        try {
            // A null or empty secondString makes Gson return null rather than throw.
            return gson.fromJson(extraInfo.secondString, AudioExtra.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setAudioExtra(@NonNull KAudioMsg msg, @NonNull String payload) {
        if (PatchProxy.applyVoidTwoRefs(msg, payload, null, MsgExtraUtils.class, "2")) {
            return;
        }

        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        AudioExtra extra = new AudioExtra();
        extra.payload = payload;
        // Writes into the ExtraInfo returned by getExtraInfo and replaces any earlier secondString
        // there.
        extraInfo.secondString = gson.toJson(extra);
    }

    public static void setFormattedNoticeExtra(@NonNull KFormattedNoticeMsg msg, @Nullable String title, @Nullable String content) {
        if (PatchProxy.applyVoidThreeRefs(msg, title, content, null, MsgExtraUtils.class, "3")) {
            return;
        }

        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        FormattedNoticeExtra extra = new FormattedNoticeExtra();
        // A null title or content is left out of the JSON, because Gson omits null fields by
        // default.
        extra.title = title;
        extra.content = content;
        extraInfo.secondString = gson.toJson(extra);
    }

    @Nullable
    public static FormattedNoticeExtra getFormattedNoticeExtra(@NonNull KFormattedNoticeMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MsgExtraUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (FormattedNoticeExtra) result;
        }

        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        try {
            return gson.fromJson(extraInfo.secondString, FormattedNoticeExtra.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Recalled messages reuse the FormattedNoticeExtra shape, so the same title and content JSON
     * layout applies.
     */
    public static void setRecalledExtra(@NonNull KRecalledMsg msg, @Nullable String title, @Nullable String content) {
        if (PatchProxy.applyVoidThreeRefs(msg, title, content, null, MsgExtraUtils.class, "5")) {
            return;
        }

        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        FormattedNoticeExtra extra = new FormattedNoticeExtra();
        extra.title = title;
        extra.content = content;
        extraInfo.secondString = gson.toJson(extra);
    }

    @Nullable
    public static FormattedNoticeExtra getRecalledExtra(@NonNull KRecalledMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MsgExtraUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (FormattedNoticeExtra) result;
        }

        KwaiMessageProto.ExtraInfo extraInfo = msg.getExtraInfo();
        try {
            return gson.fromJson(extraInfo.secondString, FormattedNoticeExtra.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setExtraInfoJson(@Nullable final String extraInfoJsonStr, @NonNull final KwaiMsg msg) {
        if (PatchProxy.applyVoidTwoRefs(extraInfoJsonStr, msg, null, MsgExtraUtils.class, "7")) {
            return;
        }

        // A null or empty string leaves the existing secondString untouched instead of clearing
        // it.
        if (TextUtils.isEmpty(extraInfoJsonStr)) {
            return;
        }

        // Messages that do not implement ExtraInfoHolder are skipped without any signal.
        if (!(msg instanceof ExtraInfoHolder)) {
            return;
        }

        final KwaiMessageProto.ExtraInfo extraInfo =
                ((ExtraInfoHolder) msg).getExtraInfo();
        extraInfo.secondString = extraInfoJsonStr;
    }

    public static void setPhotoSource(final int type, @NonNull KwaiMsg msg) {
        // Unlike the other methods, this guard first asks PatchProxy.isSupport and applies the
        // patch check only when that returns true.
        if (PatchProxy.isSupport(MsgExtraUtils.class)
                && PatchProxy.applyVoidTwoRefs(type, msg, null, MsgExtraUtils.class, "10")) {
            return;
        }

        // Only video and image messages get a photo source; any other message returns unchanged.
        if (!(msg instanceof KVideoMsg) && !(msg instanceof KImageMsg)) {
            return;
        }

        // Type 1 writes photo_source take_picture and type 2 writes album. Any other type writes
        // nothing; for example, 0 leaves the message as it was.
        if (type == 1) {
            final String extraInfoJsonStr = JsonBuilder.create()
                    .putString("photo_source", "take_picture")
                    .build();
            setExtraInfoJson(extraInfoJsonStr, msg);
        } else if (type == 2) {
            final String extraInfoJsonStr = JsonBuilder.create()
                    .putString("photo_source", "album")
                    .build();
            setExtraInfoJson(extraInfoJsonStr, msg);
        }
    }

    @Nullable
    public static KwaiMessageProto.ImMessageExtra getMerchantExtraDTO(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, MsgExtraUtils.class, "11");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ImMessageExtra) result;
        }

        try {
            // msg.getExtra is parsed as serialized protobuf bytes. A parse failure is logged and
            // yields null, and a missing MERCHANT key also yields null.
            Map<String, byte[]> byteMap = KwaiMessageProto.ExtraInfo.parseFrom(msg.getExtra()).byteArrayMap;
            byte[] bytes = byteMap.get("MERCHANT");
            if (bytes != null) {
                return KwaiMessageProto.ImMessageExtra.parseFrom(bytes);
            }
        } catch (Exception e) {
            ShopErrorLog.logError("MsgExtraUtils", "getMerchantExtraDTO cause error", e);
        }
        return null;
    }
}
