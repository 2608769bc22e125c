/*
 * Builds order, commodity and text IM messages from a URI's query parameters. The two card
 * builders read the "data" parameter as JSON, parse it into a model with GsonUtil, and convert it
 * to a protobuf detail. The text builder Base64-decodes the first "text" value. Each builder
 * returns null when its parameter is missing or conversion yields nothing, and each sets subBiz on
 * the message, defaulting an empty one to "MERCHANT". Every message is created with 0 as its first
 * constructor argument and targetId as the receiver.
 */
package im.customerservice;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.message.customer.model.CommodityPbModel;
import com.kuaishou.merchant.message.customer.model.OrderPbModel;
import com.kuaishou.merchant.message.sdk.message.KCommodityMsg;
import com.kuaishou.merchant.message.sdk.message.KOrderMsg;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;
import utils.UriQueryUtils;

import java.util.List;

public class Scheme2MsgHelper {

    public static final String TAG = "Scheme2MsgHelper";
    public static final String DATA = "data";
    public static final String TEXT = "text";

    @Nullable
    public static KOrderMsg buildOrderMsg(Uri uri, String targetId, String subBiz) {
        Object result = PatchProxy.applyThreeRefs(uri, targetId, subBiz, null, Scheme2MsgHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (KOrderMsg) result;
        }
        // A missing or empty "data" parameter gives null before any JSON parsing is attempted.
        String dataStr = UriQueryUtils.getQueryParam(uri, DATA);
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }

        KwaiMessageProto.ProductDetail pbProductDetail = null;
        try {
            OrderPbModel orderPbModel = GsonUtil.fromJson(dataStr, OrderPbModel.class);
            // Any exception from parsing or from convert2Pb is swallowed and leaves
            // pbProductDetail null. Malformed JSON therefore becomes a null return instead of an
            // error.
            pbProductDetail = orderPbModel.convert2Pb();
        } catch (Exception ignored) {
        }

        if (pbProductDetail == null) {
            return null;
        }

        subBiz = TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz;
        KOrderMsg msg = new KOrderMsg(0, targetId, pbProductDetail);
        msg.setSubBiz(subBiz);
        return msg;
    }

    @Nullable
    public static KCommodityMsg buildCommodityMsg(Uri uri, String targetId, String subBiz) {
        Object result = PatchProxy.applyThreeRefs(uri, targetId, subBiz, null, Scheme2MsgHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (KCommodityMsg) result;
        }
        String dataStr = UriQueryUtils.getQueryParam(uri, DATA);
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }

        KwaiMessageProto.ItemDetail pbItemDetail = null;
        try {
            CommodityPbModel commodityPbModel = GsonUtil.fromJson(dataStr, CommodityPbModel.class);
            // The same swallow-and-null rule as the order builder applies here: any parse or
            // conversion exception ends in a null return.
            pbItemDetail = commodityPbModel.convert2Pb();
        } catch (Exception ignored) {

        }

        if (pbItemDetail == null) {
            return null;
        }

        subBiz = TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz;
        KCommodityMsg msg = new KCommodityMsg(0, targetId, pbItemDetail);
        msg.setSubBiz(subBiz);
        return msg;
    }

    @Nullable
    public static KTextMsg buildTextMsg(Uri uri, String targetId, String subBiz) {
        Object result = PatchProxy.applyThreeRefs(uri, targetId, subBiz, null, Scheme2MsgHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (KTextMsg) result;
        }
        // getQueryParams returns every "text" value, but only the first is decoded. Later
        // duplicates are ignored.
        List<String> texts = UriQueryUtils.getQueryParams(uri, TEXT);
        if (CollectionUtils2.isEmpty(texts)) {
            return null;
        }

        // NO_WRAP decoding of invalid Base64 throws IllegalArgumentException, which is not caught
        // here. The bytes become a String in the platform default charset.
        String text = new String(Base64.decode(texts.get(0), Base64.NO_WRAP));
        KTextMsg msg = new KTextMsg(0, targetId, text);
        msg.setSubBiz(TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz);
        return msg;
    }
}
