/*
 * Converts chat and emoticon data for the messaging layer. It builds a per-message key, maps an
 * empty sender to the "MERCHANT" marker, and turns an EmotionInfo with its CDN URL list and
 * emotion codes into an Emoticon protobuf. Each method first offers the call to a PatchProxy hook
 * and runs its own body only when the hook returns the PatchProxyResult class sentinel.
 */
package app.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto.Emoticon;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionInfo.EmotionCode;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.TextUtils;

import java.util.List;

public final class MessageConverter {

    public static String buildMessageKey(@NonNull KwaiMsg msg) {
        Object obj = PatchProxy.applyOneRefs(msg, null, MessageConverter.class, "6");
        // The key is the sender and the client sequence joined by an underscore, so sender "u1"
        // with sequence 42 gives "u1_42". A null sender yields "null_42" through string
        // concatenation.
        return obj != PatchProxyResult.class ? (String)obj : msg.getSender() + "_" + msg.getClientSeq();
    }

    public static boolean isMerchantOrEmpty(@Nullable String sender) {
        Object obj = PatchProxy.applyOneRefs(sender, null, MessageConverter.class, "4");
        return obj != PatchProxyResult.class ? (Boolean)obj : TextUtils.isEmpty(sender) || TextUtils.equals(sender, "MERCHANT");
    }

    public static String normalizeSender(@Nullable String sender) {
        Object obj = PatchProxy.applyOneRefs(sender, null, MessageConverter.class, "5");
        // Counterpart of isMerchantOrEmpty: null or empty becomes "MERCHANT", and any other sender
        // is returned unchanged.
        return obj != PatchProxyResult.class ? (String)obj : (TextUtils.isEmpty(sender) ? "MERCHANT" : sender);
    }

    public static Emoticon toEmoticonProto(EmotionInfo emotionInfo) {
        Object obj = PatchProxy.applyOneRefs(emotionInfo, null, MessageConverter.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Emoticon)obj;
        } else {
            // A null emotionInfo throws NullPointerException here. String fields get "" in place
            // of empty sources, and the proto fields are filled from the EmotionInfo fields
            // exactly as paired below.
            Emoticon result = new Emoticon();
            result.users = toCdnUrlArray(emotionInfo.mEmotionImageBigUrl);
            result.name = TextUtils.isEmpty(emotionInfo.mId) ? "" : emotionInfo.mId;
            result.height = emotionInfo.mHeight;
            result.width = emotionInfo.mWidth;
            result.imageUrl = TextUtils.isEmpty(emotionInfo.mEmotionPackageId) ? "" : emotionInfo.mEmotionPackageId;
            result.thumbUrl = TextUtils.isEmpty(emotionInfo.mEmotionName) ? "" : emotionInfo.mEmotionName;
            result.type = emotionInfo.mType;
            result.items = toEmotionCodeArray(emotionInfo.mEmotionCode);
            result.bizType = emotionInfo.mBizType;
            return result;
        }
    }

    public static UserInfos.CdnUrlInfo[] toCdnUrlArray(List<CDNUrl> cdnUrls) {
        Object obj = PatchProxy.applyOneRefs(cdnUrls, null, MessageConverter.class, "3");
        if (obj != PatchProxyResult.class) {
            return (UserInfos.CdnUrlInfo[])obj;
        } else if (cdnUrls != null && cdnUrls.size() > 0) {
            // The array has one slot per list entry. A null CDNUrl leaves its slot null, and null
            // strings inside an entry become "".
            UserInfos.CdnUrlInfo[] urls = new UserInfos.CdnUrlInfo[cdnUrls.size()];

            for(int i = 0; i < cdnUrls.size(); ++i) {
                CDNUrl cdn = cdnUrls.get(i);
                if (cdn != null) {
                    UserInfos.CdnUrlInfo url = new UserInfos.CdnUrlInfo();
                    url.cdn = cdn.getCdn() == null ? "" : cdn.getCdn();
                    url.url = cdn.getUrl() == null ? "" : cdn.getUrl();
                    url.ip = cdn.getIp() == null ? "" : cdn.getIp();
                    url.urlPattern = cdn.getUrlPattern() == null ? "" : cdn.getUrlPattern();
                    urls[i] = url;
                }
            }

            return urls;
        } else {
            // Null or empty input gives a zero-length array rather than null.
            return new UserInfos.CdnUrlInfo[0];
        }
    }


    public static Emoticon.Item[] toEmotionCodeArray(List<EmotionCode> code) {
        Object obj = PatchProxy.applyOneRefs(code, null, MessageConverter.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Emoticon.Item[])obj;
        } else if (code != null && !code.isEmpty()) {
            Emoticon.Item[] items = new Emoticon.Item[code.size()];

            for(int i = 0; i < code.size(); ++i) {
                EmotionCode codeEntity = code.get(i);
                Emoticon.Item item = new Emoticon.Item();
                item.label = TextUtils.isEmpty(codeEntity.mLanguage) ? "" : codeEntity.mLanguage;
                item.values = codeEntity.mCode.toArray(new String[0]);
                items[i] = item;
            }

            return items;
        } else {
            // Unlike toCdnUrlArray, null or empty input returns null here. Each entry and its
            // mCode list must be non-null, or the loop throws NullPointerException.
            return null;
        }
    }
}
