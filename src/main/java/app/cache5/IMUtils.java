/*
 * Groups static helpers for the IM screens. Predicates classify conversations, messages and users
 * by target type, sub-biz or waiter flags. Other routines edit a message's ExtraInfo: they stamp
 * the current page name, merge bytes under a sub-biz key and read them back as a
 * StaffMessageExtraDTO, and updateExtraBytes then serializes that ExtraInfo into the message's
 * extra bytes. Launchers JSON-encode parameters, URL-encode them and append them to a fixed deep
 * link opened through UrlRouter. Many methods first offer the call to PatchProxy and return its
 * object whenever it is not PatchProxyResult.class.
 */
package app.cache5;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import app.resource2.JsonBuilder;
import im.chat.ChatMessageManager;
import common.CollectionUtils;
import gsonconfig.GsonProvider;
import jsonutil.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import message.ExtraInfoHolder;
import app.util.UrlRouter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IMUtils {

    public static final String TAG = "IMUtils";

    /**
     * The size units are doubles so that formatFileSize divides in floating point; each is the
     * previous one times 1024.
     */
    public static final double UNIT_KB = 1024D;
    public static final double UNIT_MB = Math.pow(1024, 2);
    public static final double UNIT_GB = Math.pow(1024, 3);
    public static final double UNIT_TB = Math.pow(1024, 4);

    /**
     * Sub-biz values that isLimitedSubBiz treats as merchant; any other value counts as limited.
     */
    public static final String[] MERCHANT_SUB_BIZS = new String[]{"MERCHANT", "MERCHANT_KIM"};
    /**
     * Each route constant ends in "data=" so callers append a URL-encoded JSON object; the four
     * routes differ only in componentName.
     */
    public static final String GROUP_CHAT_MESSAGE_URL = "ksshop://krn?bundleId=KwaishopBGroupchatPage&componentName=KwaishopBGroupChatMessage&themeStyle=1&data=";

    public static final String SINGLE_CHAT_MESSAGE_URL = "ksshop://krn?bundleId=KwaishopBGroupchatPage&componentName=KwaishopBSingleChatMessage&themeStyle=1&data=";

    public static final String GROUP_CHAT_ANNOUNCEMENT_URL = "ksshop://krn?bundleId=KwaishopBGroupchatPage&componentName=KwaishopBGroupChatAnnouncement&themeStyle=1&data=";

    public static final String GROUP_MEMBERS_DETAIL_URL = "ksshop://krn?bundleId=KwaishopBGroupchatPage&componentName=KwaishopBGroupMembersDetail&themeStyle=1&data=";

    public static boolean isKimConversation(@NonNull KwaiConversation conversation) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that object is the
        // answer and the body below is skipped; the same check opens many methods here.
        Object result = PatchProxy.applyOneRefs(conversation, null, IMUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return conversation.getTargetType() == 4;
    }
    public static boolean isGroupConversation(@NonNull KwaiConversation conversation) {
        Object result = PatchProxy.applyOneRefs(conversation, null, IMUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Two target types, 6 and 8, both count as group; any other value gives false.
        return conversation.getTargetType() == 6 || conversation.getTargetType() == 8;
    }

    public static boolean isKimMsg(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, IMUtils.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return msg.getTargetType() == 4;
    }

    public static boolean isSingleChatMsg(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, IMUtils.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Only target type 0 counts as a single chat here.
        return msg.getTargetType() == 0;
    }

    public static boolean isSpecialMsgType(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, IMUtils.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return msg.getMsgType() ==  200;
    }

    public static String getSenderId(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, IMUtils.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Prefers the real-from id when it is non-empty and falls back to the sender, so a message
        // with both set reports the real-from id.
        return TextUtils.isEmpty(msg.getRealFrom()) ? msg.getSender() : msg.getRealFrom();
    }

    public static boolean isMerchantKimBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, IMUtils.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return TextUtils.equals(subBiz, "MERCHANT_KIM");
    }

    public static boolean isMerchantBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, IMUtils.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Exact match only: "MERCHANT_KIM" returns false here and true in isMerchantKimBiz, so the
        // two checks never both hold for one value.
        return TextUtils.equals(subBiz, "MERCHANT");
    }

    /**
     * True for a sub-biz outside the merchant ones (MERCHANT_SUB_BIZS); such chats get only the
     * basic chat tools.
     */
    public static boolean isLimitedSubBiz(String subBiz) {
        for (String merchantSubBiz : MERCHANT_SUB_BIZS) {
            if (TextUtils.equals(subBiz, merchantSubBiz)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isKimBizTarget(int targetType, String subBiz) {
        // Integer.valueOf runs only after PatchProxy.isSupport returns true, so without support
        // the int is never boxed.
        if (PatchProxy.isSupport(IMUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(Integer.valueOf(targetType), subBiz, null, IMUtils.class, "15");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Same test as isKimMsgWithSubBiz, taking the target type and sub-biz as plain values
        // instead of a message.
        return targetType == 4 && TextUtils.equals(subBiz, "MERCHANT_KIM");
    }

    public static boolean isKimMsgWithSubBiz(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, null, IMUtils.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return msg.getTargetType() == 4 && TextUtils.equals(msg.getSubBiz(), "MERCHANT_KIM");
    }

    // Stores the bytes under the sub-biz key, merging them into an extra already stored there.
    public static void mergeSubBizExtra(@NonNull String subBiz, @Nullable KwaiMsg msg, @Nullable byte[] deltaBytes) {
        // A true result from the void PatchProxy variant means the call was handled, so the method
        // returns at once.
        if (PatchProxy.applyVoidThreeRefs(subBiz, msg, deltaBytes, null, IMUtils.class, "3")) {
            return;
        }
        // No bytes to store leaves the extra untouched.
        if (deltaBytes == null) {
            return;
        }
        // Only messages that carry an ExtraInfo can be edited; others are ignored.
        if (!(msg instanceof ExtraInfoHolder)) {
            return;
        }
        KwaiMessageProto.ExtraInfo extra = ((ExtraInfoHolder) msg).getExtraInfo();
        Map<String, byte[]> byteArrayMap = extra.byteArrayMap;
        // A missing map is created here and attached to the extra at the end, so the first write
        // under any key works.
        if (byteArrayMap == null) {
            byteArrayMap = new HashMap<>();
        }

        try {
            // Merging happens only when the key is already present; otherwise the delta is stored
            // as is.
            if (byteArrayMap.containsKey(subBiz)) {
                KwaiMessageProto.ImMessageExtra imMessageExtra = null;
                byte[] subBizBytes = byteArrayMap.get(subBiz);
                // A key mapped to null starts from an empty ImMessageExtra, so the stored result
                // is just the delta re-serialized.
                if (subBizBytes != null) {
                    imMessageExtra = KwaiMessageProto.ImMessageExtra.parseFrom(subBizBytes);
                }
                if (imMessageExtra == null) {
                    imMessageExtra = new KwaiMessageProto.ImMessageExtra();
                }
                // mergeFrom applies the delta's fields on top of the parsed message, so fields the
                // delta sets replace stored ones while the rest are kept; the merged message then
                // replaces deltaBytes.
                MessageNano.mergeFrom(imMessageExtra, deltaBytes);
                deltaBytes = MessageNano.toByteArray(imMessageExtra);
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "sutSubBizExtra; merge MerchantMsgExtra cause error", e);
        }
        // Reached on both paths: deltaBytes is reassigned only after a full merge, so after a
        // parse or merge exception the raw delta still overwrites the stored value.
        byteArrayMap.put(subBiz, deltaBytes);
        extra.byteArrayMap = byteArrayMap;
    }

    /**
     * Nothing is written when the last created activity is not a BaseFragmentActivity, the message
     * has no ExtraInfo, or the page name is empty; an existing firstString then stays.
     */
    public static void fillPageName(@Nullable KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, IMUtils.class, "2")) {
            return;
        }
        Activity pageContext = App.Companion.getInstance().getLastCreatedActivity();
        if (!(pageContext instanceof BaseFragmentActivity)) {
            return;
        }

        if (!(msg instanceof ExtraInfoHolder)) {
            return;
        }
        KwaiMessageProto.ExtraInfo extraInfo = ((ExtraInfoHolder)msg).getExtraInfo();
        String pageName = ((BaseFragmentActivity)pageContext).getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            extraInfo.firstString = pageName;
        }
    }

    /**
     * mergeSubBizExtra and fillPageName only edit the ExtraInfo object and never call setExtra;
     * this serializes that object into the message's extra bytes, so it should run after them.
     */
    public static void updateExtraBytes(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, IMUtils.class, "4")) {
            return;
        }
        if (!(msg instanceof ExtraInfoHolder)) {
            return;
        }
        msg.setExtra(MessageNano.toByteArray(((ExtraInfoHolder) msg).getExtraInfo()));
    }

    /**
     * Returns null when the message has no ExtraInfo, the extra has no map, the key is absent or
     * holds no bytes, or the bytes fail to parse; the parse error is logged, not thrown.
     */
    @Nullable
    public static KwaiMessageProto.StaffMessageExtraDTO getStaffMessageExtraDTO(@NonNull String subBiz, @Nullable KwaiMsg msg) {
        Object result = PatchProxy.applyTwoRefs(subBiz, msg, null, IMUtils.class, "16");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.StaffMessageExtraDTO) result;
        }
        if (!(msg instanceof ExtraInfoHolder)) {
            return null;
        }
        KwaiMessageProto.ExtraInfo extra = ((ExtraInfoHolder) msg).getExtraInfo();
        Map<String, byte[]> byteArrayMap = extra.byteArrayMap;
        if (byteArrayMap == null) {
            return null;
        }

        byte[] subBizBytes = byteArrayMap.get(subBiz);
        if (subBizBytes == null || subBizBytes.length == 0) {
            return null;
        }

        KwaiMessageProto.StaffMessageExtraDTO extraDTO = null;
        try {
            extraDTO = KwaiMessageProto.StaffMessageExtraDTO.parseFrom(subBizBytes);
        } catch (InvalidProtocolBufferNanoException e) {
            ShopErrorLog.logMessage(TAG, "parse message extra DTO cause exception : " + e.getMessage());
        }
        return extraDTO;
    }

    public static boolean isExclusiveWaiter(@NonNull UserSimpleInfo userSimpleInfo) {
        // A user without WaiterExtra is never an exclusive waiter; the same null rule holds for
        // the waiter checks below.
        WaiterExtra waiterExtra = userSimpleInfo.mWaiterExtra;
        return waiterExtra != null && waiterExtra.mExclusiveWaiter;
    }

    public static boolean isResignWaiter(UserSimpleInfo user) {
        WaiterExtra waiterExtra = user.mWaiterExtra;
        return waiterExtra != null && waiterExtra.mResign;
    }
    public static boolean isOfficialWaiter(UserSimpleInfo user) {
        WaiterExtra waiterExtra = user.mWaiterExtra;
        return waiterExtra != null && waiterExtra.mOfficialWaiter;
    }

    /**
     * Official or exclusive counts; the resign flag is not consulted, so a resigned official
     * waiter still returns true.
     */
    public static boolean isWaiter(UserSimpleInfo user) {
        WaiterExtra waiterExtra = user.mWaiterExtra;
        return waiterExtra != null && (waiterExtra.mOfficialWaiter || waiterExtra.mExclusiveWaiter);
    }

    public static boolean hasKwaiUserId(UserSimpleInfo user) {
        WaiterExtra waiterExtra = user.mWaiterExtra;
        // Only strictly positive ids count; zero and negative values return false.
        return waiterExtra != null && waiterExtra.mKwaiUserId > 0;
    }



    /**
     * Round-trips the DTO through JSON with the shared Gson instance to get a raw Map keyed by the
     * serialized field names; Gson reads JSON numbers into such a Map as Double. Any exception
     * yields null.
     */
    public static Map toMap(KwaiMessageProto.StaffMessageExtraDTO extraDTO) {
        Object result = PatchProxy.applyOneRefs(extraDTO, null, IMUtils.class, "17");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        try {
            StringBuilder builder = new StringBuilder().append("object2Map: ");
            Gson gson = GsonProvider.gson;
            builder.append(gson.toJson(extraDTO));
            return gson.fromJson(gson.toJson(extraDTO), Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasExclusiveWaiterTag(UserSimpleInfo userSimpleInfo) {
        Object result = PatchProxy.applyOneRefs(userSimpleInfo, null, IMUtils.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        WaiterExtra waiterExtra = userSimpleInfo.mWaiterExtra;
        // Both the tag description and the tag URL must be non-empty; either one alone is not
        // enough.
        return waiterExtra != null && !TextUtils.isEmpty(waiterExtra.mExclusiveWaiterTagDesc) && !TextUtils.isEmpty(waiterExtra.mExclusiveWaiterTagUrl);
    }

    public static String formatFileSize(long length) {
        if (PatchProxy.isSupport(IMUtils.class)) {
            Object result = PatchProxy.applyOneRefs(length, null, IMUtils.class, "18");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        // Zero is special-cased to "0MB", unlike the byte unit used for other small values.
        if (length == 0) {
            return "0MB";
        } else if (length < UNIT_KB) {
            return length + "B";
        } else if (length < UNIT_MB) {
            // Each larger unit divides by its base and keeps two decimals, e.g. 1536 / 1024 = 1.5
            // gives "1.50KB" and 5242880 / 1048576 gives "5.00MB"; String.format uses the default
            // locale, so the decimal mark follows it.
            return String.format("%.2f", length / UNIT_KB) + "KB";
        } else if (length < UNIT_GB) {
            return String.format("%.2f", length / UNIT_MB) + "MB";
        } else if (length < UNIT_TB) {
            return String.format("%.2f", length / UNIT_GB) + "GB";
        } else {
            return String.format("%.2f", length / UNIT_TB) + "TB";
        }
    }

    public static void gotoGroupChatDetail(KwaiGroupInfo kwaiGroupInfo, List<Long> additionalAvatar, boolean isNotDisturb) {
        if (PatchProxy.isSupport(IMUtils.class) && PatchProxy.applyVoidThreeRefs(kwaiGroupInfo, additionalAvatar, Boolean.valueOf(isNotDisturb), null, IMUtils.class, "21")) {
            return;
        }
        // A null group opens nothing.
        if (kwaiGroupInfo == null) {
            return;
        }
        try {
            Map<String, Object> nativeParams = new HashMap<>();
            nativeParams.put("groupId", kwaiGroupInfo.getGroupId());
            nativeParams.put("groupName", kwaiGroupInfo.getGroupName());
            String groupHeadUrl = kwaiGroupInfo.getGroupHeadUrl();
            if (!TextUtils.isEmpty(groupHeadUrl)) {
                if (groupHeadUrl.startsWith("ks://")) {
                    KSUri uri = new KSUri(groupHeadUrl);
                    List<String> resolveUriList = ChatMessageManager.getInstance("MERCHANT_KIM").resolveUriList(uri);
                    if (!CollectionUtils.isEmpty(resolveUriList)) {
                        nativeParams.put("groupHeadUrl", resolveUriList.get(0));
                    }
                } else {
                    nativeParams.put("groupHeadUrl", groupHeadUrl);
                }
            }
            nativeParams.put("memberCount", kwaiGroupInfo.getMemberCount());
            // The extra avatar ids travel as uidList and the do-not-disturb flag as isMute.
            nativeParams.put("uidList", additionalAvatar);
            nativeParams.put("description", kwaiGroupInfo.getDescription());
            nativeParams.put("isMute", isNotDisturb);
            nativeParams.put("ownerId", IMTokenManager.instance.getOwnerId());
            // The JSON is URL-encoded as UTF-8 form data, so spaces become '+', and appended after
            // data=; any exception while building or opening is logged and no page opens.
            UrlRouter.openUrl(GROUP_CHAT_MESSAGE_URL + URLEncoder.encode(JsonUtils.toJson(nativeParams), "UTF-8"));
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "gotoGroupChatDetail error", e);
        }
    }

    public static void gotoSingleChatDetail(UserSimpleInfo userSimpleInfo) {
        if (PatchProxy.applyVoidOneRefs(userSimpleInfo, null, IMUtils.class, "22")) {
            return;
        }
        if (userSimpleInfo == null) {
            return;
        }
        try {
            // Without WaiterExtra the waiter fields go out as empty strings, role 0 and resign
            // false.
            String tag = "", desc = "", bizDesc = "", introduction = "";
            int role = 0;
            boolean resign = false;
            WaiterExtra waiterExtra =  userSimpleInfo.mWaiterExtra;
            if (waiterExtra != null) {
                tag = waiterExtra.mExclusiveWaiterTagUrl;
                desc = waiterExtra.mExclusiveWaiterTagDesc;
                bizDesc = waiterExtra.mWaiterDesc;
                introduction = waiterExtra.mWaiterIntroduction;
                role = waiterExtra.mRole;
                resign = waiterExtra.mResign;
            }
            // isWaiter is always sent as true, whatever the user's WaiterExtra holds; the JSON is
            // URL-encoded and appended to the single-chat route like the other launchers.
            String data = JsonBuilder.create()
                    .putString("userName", userSimpleInfo.mName)
                    .putString("headUrl", userSimpleInfo.mHeadUrl)
                    .putString("userId", userSimpleInfo.mId)
                    .putString("exclusiveWaiterTagUrl", tag)
                    .putString("exclusiveWaiterTagDesc", desc)
                    .putString("waiterDesc", bizDesc)
                    .putBoolean("isWaiter", Boolean.TRUE)
                    .putBoolean("resign", Boolean.valueOf(resign))
                    .putString("waiterIntroduction", introduction)
                    .putNumber("role", Integer.valueOf(role))
                    .build();
            UrlRouter.openUrl(SINGLE_CHAT_MESSAGE_URL + URLEncoder.encode(data, "UTF-8"));
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "gotoSingleChatDetail error", e);
        }
    }

    public static void gotoGroupChatAnnouncement(String groupId, String bulletin) {
        if (PatchProxy.applyVoidTwoRefs(groupId, bulletin, null, IMUtils.class, "19")) {
            return;
        }
        // There is no null check here: the group id and bulletin go into the JSON as given, the
        // bulletin under the key description.
        try {
            Map<String, Object> nativeParams = new HashMap<>();
            nativeParams.put("groupId", groupId);
            nativeParams.put("description", bulletin);
            UrlRouter.openUrl(GROUP_CHAT_ANNOUNCEMENT_URL + URLEncoder.encode(JsonUtils.toJson(nativeParams), "UTF-8"));
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "gotoGroupChatAnnouncement error", e);
        }
    }

    public static void gotoGroupMembersDetail(List<Long> memberIds, String groupId) {
        if (PatchProxy.applyVoidTwoRefs(memberIds, groupId, null, IMUtils.class, "20")) {
            return;
        }
        // An empty member list opens nothing.
        if (CollectionUtils.isEmpty(memberIds)) {
            return;
        }
        try {
            Map<String, Object> nativeParams = new HashMap<>();
            nativeParams.put("groupId", groupId);
            nativeParams.put("uidList", memberIds);
            nativeParams.put("pageType", 2);
            UrlRouter.openUrl(GROUP_MEMBERS_DETAIL_URL + URLEncoder.encode(JsonUtils.toJson(nativeParams), "UTF-8"));
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "gotoGroupChatDetail error", e);
        }
    }

    /**
     * Prefers the second argument: ("a", "b") gives "b", ("a", "") gives "a", and two empty values
     * give "" rather than null.
     */
    public static String firstNonEmpty(String item1, String item2) {
        Object result = PatchProxy.applyTwoRefs(item1, item2, null, IMUtils.class, "23");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (!TextUtils.isEmpty(item2)) {
            return item2;
        } else if (!TextUtils.isEmpty(item1)) {
            return item1;
        } else {
            return "";
        }
    }
}
