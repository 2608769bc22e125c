package com.kuaishou.merchant.message.customer.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

/** The order card carried as JSON in a message link; convert2Pb gives the card's message body. */
public class OrderPbModel {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("detailUrl")
    public String detailUrl;
    @SerializedName("price")
    public String price;
    @SerializedName("originalPrice")
    public String originalPrice;
    @SerializedName("note")
    public String note;
    @SerializedName("remark")
    public String remark;

    public KwaiMessageProto.ProductDetail convert2Pb() {
        KwaiMessageProto.ProductDetail detail = new KwaiMessageProto.ProductDetail();
        detail.title = orEmpty(title);
        detail.subtitle = orEmpty(subtitle);
        detail.coverUrl = orEmpty(coverUrl);
        detail.detailUrl = orEmpty(detailUrl);
        detail.price = orEmpty(price);
        detail.originalPrice = orEmpty(originalPrice);
        detail.note = orEmpty(note);
        detail.remark = orEmpty(remark);
        return detail;
    }

    static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
