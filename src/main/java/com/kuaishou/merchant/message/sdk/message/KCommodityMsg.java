/*
 * Product-card chat message whose body is a protobuf ItemDetail, built the same way as the order
 * card. The sending constructor serializes the item into the content, and handleContent parses it
 * back and reads the extra info. getDynJsonData flattens the item into the JSON the dynamic card
 * reads: price and links, an optional tag list, and an optional nested gift block with per-gift
 * images and detail link. getRenderDataMap wraps that JSON with message metadata. Each overridden
 * method first defers to PatchProxy and returns its result unless it is the PatchProxyResult.class
 * sentinel.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.ResIds;

import java.util.HashMap;
import java.util.Map;

import util.CollectionUtils2;

import app.belvetro.MessageDynManager;

import app.resource2.ResourceUtils;

import im.chat.DynamicCardModel;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

/**
 * 商品信息
 */
public class KCommodityMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {

    /**
     * Null until set by the sending constructor or a successful parse; every reader of it in this
     * class checks for null first.
     */
    public KwaiMessageProto.ItemDetail mCommodity;

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KCommodityMsg(int target, String targetId, KwaiMessageProto.ItemDetail commodity) {
        super(target, targetId);
        // Message type used later by getBundleUrl to find the card resource; the item's bytes
        // become the content so both stay in step.
        setMsgType(2000);
        mCommodity = commodity;
        setContentBytes(MessageNano.toByteArray(mCommodity));
    }

    public KCommodityMsg(IMessageData messageData) {
        super(messageData);
    }

    public KwaiMessageProto.ItemDetail getCommodity() {
        return mCommodity;
    }


    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KCommodityMsg.class, "1")) {
            return;
        }

        // A parse failure is only printed; mCommodity keeps its earlier value and the extra is
        // still parsed.
        try {
            mCommodity = KwaiMessageProto.ItemDetail.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        mMsgExtraInfoDelegate.parse(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KCommodityMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The bracketed commodityTag resource is followed by the item's brand, so tag "Item" with
        // brand "Shoes" gives "[Item]Shoes".
        String IM_ITEM_TAG = "[" + ResourceUtils.getString(ResIds.commodityTag) + "]";
        if (null == mCommodity) {
            return IM_ITEM_TAG;
        } else {
            return IM_ITEM_TAG + mCommodity.brand;
        }
    }


    @Override
    public String getBundleUrl() {
        Object result = PatchProxy.apply(null, this, KCommodityMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return MessageDynManager.getInstance().getDynResource(getMsgType());
    }

    @Override
    public String getDynJsonData() {
        Object result = PatchProxy.apply(null, this, KCommodityMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Without a parsed item the card gets "{}", not null.
        if (null == mCommodity) return "{}";
        // Keys are filled from ItemDetail fields whose names mostly differ from the key (itemPrice
        // from title, itemTitle from brand, itemSoldAmount from coverUrl), so edit each pair
        // together.
        JsonObject fields = new JsonObject();
        // #商品价格
        fields.addProperty("itemPrice", mCommodity.title);
        // #商品封面
        fields.addProperty("itemImg", mCommodity.subtitle);
        // #商品标题
        fields.addProperty("itemTitle", mCommodity.brand);
        // #商品ID
        fields.addProperty("itemId", mCommodity.description);
        // #商品标签
        if (!CollectionUtils2.isEmpty(mCommodity.commodityTags)) {
            // Written only for a non-empty tag list. Each tag becomes a style and content pair,
            // with content decoded from the tag's data bytes using the platform default charset,
            // so two tags yield a two-element itemTagsArray.
            JsonArray extraArray = new JsonArray();
            for (int i = 0; i < mCommodity.commodityTags.length; i ++) {
                JsonObject jsonObject = new JsonObject();
                // ##标签样式
                jsonObject.addProperty("style", mCommodity.commodityTags[i].style);
                // ##标签内容
                jsonObject.addProperty("content", new String(mCommodity.commodityTags[i].data));
                extraArray.add(jsonObject);
            }
            fields.add("itemTagsArray", extraArray);
        }
        // #商品销量
        fields.addProperty("itemSoldAmount", mCommodity.coverUrl);
        // #跳转商家端商品详情Url
        fields.addProperty("itemURLForSeller", mCommodity.linkUrl);
        // #跳转用户端商品详情Url
        fields.addProperty("itemURLForBuyer", mCommodity.schemeUrl);

        // #商品业务埋点
        fields.addProperty("logParams", mCommodity.iconUrl);
        // #商品价格颜色
        fields.addProperty("itemPriceColor", mCommodity.badge);
        // #商品样式
        fields.addProperty("itemStyle", mCommodity.priority);
        // #商家端h5商品链接
        fields.addProperty("itemURLForSellerH5", mCommodity.extra);

        // #礼物商品
        if (null != mCommodity.page) {
            // giftInfoList appears only when page is set. Inside it, total, size and giftListUrl
            // (from page.cursor) are always written, while giftInfo needs a non-empty item list.
            JsonObject giftInfoList = new JsonObject();
            // ##商品总数
            giftInfoList.addProperty("total", mCommodity.page.totalCount);
            // ##请求数量
            giftInfoList.addProperty("size", mCommodity.page.size);
            // ###礼物列表
            if (!CollectionUtils2.isEmpty(mCommodity.page.items)) {
                JsonArray giftArray = new JsonArray();
                for (int i = 0; i < mCommodity.page.items.length; i ++) {
                    // Each SourceInfo becomes one gift entry, with its itemId taken from
                    // timeMillis. imageUrls copies the tags strings in order and is added only
                    // when tags is non-empty; itemDetailUrl appears only when detail is set, with
                    // link from detail.first and toast from detail.second.
                    KwaiMessageProto.SourceInfo sourceInfo = mCommodity.page.items[i];
                    JsonObject jsonObject = new JsonObject();
                    // ###礼物商品ID
                    jsonObject.addProperty("itemId", sourceInfo.timeMillis);
                    // ####商品主图
                    if (!CollectionUtils2.isEmpty(sourceInfo.tags)) {
                        JsonArray imageUrlsArray = new JsonArray();
                        for (String url : sourceInfo.tags) {
                            imageUrlsArray.add(url);
                        }
                        jsonObject.add("imageUrls", imageUrlsArray);
                    }
                    // ####商品标题
                    jsonObject.addProperty("title", sourceInfo.title);
                    // ####商品规格
                    jsonObject.addProperty("skuDesc", sourceInfo.subtitle);
                    // ####商品价格
                    jsonObject.addProperty("price", sourceInfo.source);
                    // ####礼物数量
                    jsonObject.addProperty("num", sourceInfo.size);
                    // ####商品详情链接
                    if (null != sourceInfo.detail) {
                        JsonObject itemDetailUrl = new JsonObject();
                        // #####详情页Url
                        itemDetailUrl.addProperty("link", sourceInfo.detail.first);
                        // #####Toast
                        itemDetailUrl.addProperty("toast", sourceInfo.detail.second);
                        jsonObject.add("itemDetailUrl", itemDetailUrl);
                    }
                    giftArray.add(jsonObject);
                }
                giftInfoList.add("giftInfo", giftArray);
            }
            // ##礼物跳转链接
            giftInfoList.addProperty("giftListUrl", mCommodity.page.cursor);
            fields.add("giftInfoList", giftInfoList);
        }

        // #商品拓展
        fields.addProperty("extra", mCommodity.footer);
        return fields.toString();
    }

    @Override
    public Map<String, Object> getRenderDataMap() {
        Object result = PatchProxy.apply(null, this, KCommodityMsg.class, "6");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }

        Map<String, Object> args = new HashMap<>();

        // Metadata is always present. fields is added only for a parsed item and carries
        // getDynJsonData's string, which goes through its own patch check.
        args.put("id", getId());                  //消息id
        args.put("seq", getSeq());                 //消息序列号
        args.put("sender", getSender());
        args.put("target", getTarget());
        args.put("subbiz", getSubBiz());
        args.put("clientSeq", getClientSeq());           // 消息客户端序列号
        args.put("msgType", getMsgType());                 //消息类型
        args.put("targetType", getTargetType());                          // 聊天目标的类型
        args.put("realFrom", getRealFrom());
        args.put("createTime", getCreateTime());
        args.put("sendTime", getSentTime());

        if (null != mCommodity) {
            args.put("fields", getDynJsonData());
        }

        return args;
    }


    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KCommodityMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }

        // Reads through the delegate filled in handleContent, passing the current extra bytes.
        return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
    }

}
