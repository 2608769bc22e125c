package com.kuaishou.merchant.message.customer.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

/** The commodity card carried as JSON in a message link; convert2Pb gives the card's message body. */
public class CommodityPbModel {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("schemeUrl")
    public String schemeUrl;
    @SerializedName("shareUrl")
    public String shareUrl;

    public KwaiMessageProto.ItemDetail convert2Pb() {
        KwaiMessageProto.ItemDetail detail = new KwaiMessageProto.ItemDetail();
        detail.title = OrderPbModel.orEmpty(title);
        detail.subtitle = OrderPbModel.orEmpty(subtitle);
        detail.description = OrderPbModel.orEmpty(description);
        detail.coverUrl = OrderPbModel.orEmpty(coverUrl);
        detail.linkUrl = OrderPbModel.orEmpty(linkUrl);
        detail.schemeUrl = OrderPbModel.orEmpty(schemeUrl);
        detail.shareUrl = OrderPbModel.orEmpty(shareUrl);
        return detail;
    }
}
