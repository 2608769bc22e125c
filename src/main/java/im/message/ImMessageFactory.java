/*
 * Maps integer message type codes to three things: message objects, presenters and layout ids.
 * getMessage implements IMessageFactory and wraps stored IMessageData in the matching message
 * class. createMessagePresenter builds a presenter for a type, and resolveMessageIcon returns a
 * LayoutIds value chosen by type and by whether the message is the user's own. Each switch ends in
 * a fallback (UnsupportedMsg, UnsupportedMessagePresenter, FALLBACK_MINE/OTHER), so an unknown
 * code never yields null. A new type has to be added to each switch separately, because the three
 * tables do not share their cases.
 */
package im.message;

import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kuaishou.merchant.message.sdk.message.KCheckOrderMsg;
import com.kuaishou.merchant.message.sdk.message.KCommodityMsg;
import com.kuaishou.merchant.message.sdk.message.KCommonTemplateCardMsg;
import com.kuaishou.merchant.message.sdk.message.KCouponMsg;
import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kuaishou.merchant.message.sdk.message.KEvaluationMsg;
import com.kuaishou.merchant.message.sdk.message.KFileMsg;
import com.kuaishou.merchant.message.sdk.message.KFormattedNoticeMsg;
import com.kuaishou.merchant.message.sdk.message.KHtmlTextMsg;
import com.kuaishou.merchant.message.sdk.message.KIMCSQuestionListMsg;
import com.kuaishou.merchant.message.sdk.message.KIMPickCSQuestionMsg;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KInfoCardMsg;
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg;
import com.kuaishou.merchant.message.sdk.message.KNoticeMsg;
import com.kuaishou.merchant.message.sdk.message.KOrderMsg;
import com.kuaishou.merchant.message.sdk.message.KPreQuestionMsg;
import com.kuaishou.merchant.message.sdk.message.KRecalledMsg;
import com.kuaishou.merchant.message.sdk.message.KReferenceMsg;
import com.kuaishou.merchant.message.sdk.message.KReplyEvaluationMsg;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.kuaishou.merchant.message.sdk.message.KTypeRichTextMsg;
import com.kuaishou.merchant.message.sdk.message.KUserFeedBackMsg;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.config3.LayoutIds;

import app.message.presenter.CsQuestionListPresenter;
import app.message.presenter.CheckOrderPresenter;
import app.message.presenter.ReferenceMsgPresenter;
import app.message.presenter.ReplyEvaluationPresenter;
import app.message.presenter.CommodityMsgPresenter;
import app.message.presenter.CommodityMsgPresenter2;
import app.message.presenter.CustomerServiceQuestionPresenter;
import app.message.presenter.PreQuestionPresenter;
import app.message.presenter.UserFeedBackPresenter;
import app.message.presenter.CommonTemplateCardPresenter;
import app.message.presenter.ImageMsgPresenter;
import app.message.presenter.CouponMsgPresenter;
import app.message.presenter.EmoticonMsgPresenter;
import app.message.presenter.MerchantComponentMsgPresenter;
import app.message.presenter.EmotionMsgPresenter;
import app.message.presenter.MerchantMsgUltimateGuaranteePresenter;
import app.message.presenter.TextMessagePresenter;
import app.message.presenter.VoiceMsgPresenter;
import app.message.presenter.FileMsgPresenter;
import app.message.presenter.TextMessagePresenter2;
import app.message.presenter.UnsupportedMessagePresenter;
import app.message.presenter.VideoMessagePresenter2;
import app.message.presenter.InfoCardPresenter;
import app.message.presenter.HtmlTextPresenter;

public class ImMessageFactory implements IMessageFactory {

    @Override
    public KwaiMsg getMessage(IMessageData data, int msgCategory) {
        // PatchProxy.isSupport gates the lookup. A non-sentinel result is returned in place of a
        // newly built message.
        if (PatchProxy.isSupport(ImMessageFactory.class)) {
            Object result = PatchProxy.applyTwoRefs(data, msgCategory, this, ImMessageFactory.class, "1");
            if (result != PatchProxyResult.class) {
                return (KwaiMsg) result;
            }
        }
        // data must be non-null because its type is read directly, and every call builds a new
        // message object. Example: type 2002 gives a KOrderMsg and 9999 gives an UnsupportedMsg.
        switch (data.getMsgType()) {
            case 0:
                return new KTextMsg(data);
            case 1:
                return new KImageMsg(data);
            case 3:
                return new KAudioMsg(data);
            case 4:
                return new KVideoMsg(data);
            case 6:
                return new KFileMsg(data);
            case 1019:
                return new KInfoCardMsg(data);
            case 2000:
                return new KCommodityMsg(data);
            case 2002:
                return new KOrderMsg(data);
            case 2004:
                return new KPreQuestionMsg(data);
            case 501:
                return new KEvaluationMsg(data);
            case 502:
                return new KIMCSQuestionListMsg(data);
            case 503:
                return new KIMPickCSQuestionMsg(data);
            case 2007:
                return new KCouponMsg(data);
            case 2008:
                return new KCommonTemplateCardMsg(data);
            case 10:
                return new KNoticeMsg(data);
            case 200:
                return new KFormattedNoticeMsg(data);
            case 1011:
                return new KTypeRichTextMsg(data);
            case 1014:
            // 1014 and 1008 both become KEmotionMsg. The stored type is set again on the
            // returned message so it keeps 1008 or 1014.
            case 1008:
                KwaiMsg msg = new KEmotionMsg(data);
                msg.setMsgType(data.getMsgType());
                return msg;
            case 12:
                return new KReferenceMsg(data);
            case 3000:
                return new KCheckOrderMsg(data);
            case 3001:
                return new KMerchantComponentMsg(data);
            // 1017 and 1006 both map to KHtmlTextMsg here, and createMessagePresenter also gives
            // both the same HtmlTextPresenter.
            case 1017:
            case 1006:
                return new KHtmlTextMsg(data);
            case 1021:
                return new KReplyEvaluationMsg(data);
            case 11:
                return new KRecalledMsg(data);
            case 1007:
                return new KUserFeedBackMsg(data);
            // Unmatched codes, including 3002, 1009 and 1010, which do appear in the other two
            // tables, end here as UnsupportedMsg.
            default:
                return new UnsupportedMsg(data);
        }

    }

    /**
     * Returns a fresh presenter on each call. Like getMessage, it is gated by PatchProxy.isSupport
     * before the patch result is checked.
     */
    public static PresenterV2 createMessagePresenter(int msgType) {
        if (PatchProxy.isSupport(ImMessageFactory.class)) {
            Object result = PatchProxy.applyOneRefs(msgType, null, ImMessageFactory.class, "2");
            if (result != PatchProxyResult.class) {
                return (PresenterV2) result;
            }
        }

        // This table differs from getMessage in several cases. 1008 and 1014 share KEmotionMsg but
        // get different presenters. Order type 2002 uses CommodityMsgPresenter2. 3002 exists only
        // here. Codes 501, 10, 200 and 11 have message classes but fall to the unsupported
        // presenter.
        switch (msgType) {
            case 0:
                return new TextMessagePresenter();
            case 1:
                return new ImageMsgPresenter();
            case 3:
                return new VoiceMsgPresenter();
            case 4:
                return new VideoMessagePresenter2();
            case 6:
                return new FileMsgPresenter();
            case 1019:
                return new InfoCardPresenter();
            case 2000:
                return new CommodityMsgPresenter();
            case 2002:
                return new CommodityMsgPresenter2();
            case 2004:
                return new PreQuestionPresenter();
            case 502:
                return new CsQuestionListPresenter();
            case 503:
                return new CustomerServiceQuestionPresenter();
            case 2007:
                return new CouponMsgPresenter();
            case 2008:
                return new CommonTemplateCardPresenter();
            case 1008:
                return new EmotionMsgPresenter();
            case 1014:
                return new EmoticonMsgPresenter();
            case 1011:
                return new TextMessagePresenter2();
            case 12:
                return new ReferenceMsgPresenter();
            case 3000:
                return new CheckOrderPresenter();
            case 3001:
                return new MerchantComponentMsgPresenter();
            case 1017:
            case 1006:
                return new HtmlTextPresenter();
            case 1021:
                return new ReplyEvaluationPresenter();
            // 3002 has a presenter but no message class or layout case of its own. Its messages
            // are built as UnsupportedMsg and use the fallback layout.
            case 3002:
                return new MerchantMsgUltimateGuaranteePresenter();
            case 1007:
                return new UserFeedBackPresenter();
            default:
                return new UnsupportedMessagePresenter();
        }
    }

    /**
     * There is no PatchProxy gate here. isMine selects MINE or OTHER variants for media,
     * reference, emotion, pre-question and question-list types. Commodity, order, coupon, template
     * card, check order, merchant component and 1010 use one layout for both directions. Example:
     * (true, 1) gives IMAGE_MINE, (false, 1) gives IMAGE_OTHER, and (true, 2000) and (false, 2000)
     * both give COMMODITY.
     */
    public static int resolveMessageIcon(boolean isMine, int msgType) {
        if (isMine) {
            switch (msgType) {
                case 1:
                    return LayoutIds.IMAGE_MINE;
                case 3:
                    return LayoutIds.AUDIO_MINE;
                case 4:
                    return LayoutIds.VIDEO_MINE;
                case 6:
                    return LayoutIds.FILE_MINE;
                case 12:
                    return LayoutIds.REFERENCE_MINE;
                case 1014:
                    return LayoutIds.EMOTICON_MINE;
                case 2000:
                    return LayoutIds.COMMODITY;
                case 2002:
                    return LayoutIds.ORDER;
                case 2004:
                    return LayoutIds.PRE_QUESTION_MINE;
                case 502:
                    return LayoutIds.CS_QUESTION_LIST_MINE;
                case 2007:
                    return LayoutIds.COUPON;
                case 2008:
                    return LayoutIds.COMMON_TEMPLATE_CARD;
                case 3000:
                    return LayoutIds.CHECK_ORDER;
                case 3001:
                    return LayoutIds.MERCHANT_COMPONENT;
                case 1008:
                    return LayoutIds.EMOTION_MINE;
                // 1009 and 1010 have layouts but no case in getMessage or createMessagePresenter.
                case 1009:
                    return LayoutIds.MSG_TYPE_1009_MINE;
                case 1010:
                    return LayoutIds.MSG_TYPE_1010;
                // 其余类型（含文本、503、1007、1017、1021）使用默认布局
                default:
                    return LayoutIds.FALLBACK_MINE;
            }
        }
        else {
            // This switch has the same cases as the isMine branch, and only the directional layout
            // ids differ. Example: (false, 0) gives FALLBACK_OTHER.
            switch (msgType) {
                case 1:
                    return LayoutIds.IMAGE_OTHER;
                case 3:
                    return LayoutIds.AUDIO_OTHER;
                case 4:
                    return LayoutIds.VIDEO_OTHER;
                case 6:
                    return LayoutIds.FILE_OTHER;
                case 12:
                    return LayoutIds.REFERENCE_OTHER;
                case 1014:
                    return LayoutIds.EMOTICON_OTHER;
                case 2000:
                    return LayoutIds.COMMODITY;
                case 2002:
                    return LayoutIds.ORDER;
                case 2004:
                    return LayoutIds.PRE_QUESTION_OTHER;
                case 502:
                    return LayoutIds.CS_QUESTION_LIST_OTHER;
                case 2007:
                    return LayoutIds.COUPON;
                case 2008:
                    return LayoutIds.COMMON_TEMPLATE_CARD;
                case 3000:
                    return LayoutIds.CHECK_ORDER;
                case 3001:
                    return LayoutIds.MERCHANT_COMPONENT;
                case 1008:
                    return LayoutIds.EMOTION_OTHER;
                case 1009:
                    return LayoutIds.MSG_TYPE_1009_OTHER;
                case 1010:
                    return LayoutIds.MSG_TYPE_1010;
                // 其余类型（含文本、503、1006、1007、1011、1017、1021）使用默认布局
                default:
                    return LayoutIds.FALLBACK_OTHER;
            }
        }
    }

}
