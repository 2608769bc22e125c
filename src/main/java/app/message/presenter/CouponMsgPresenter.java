/*
 * Binds a coupon chat message into seven text views and logs that the card was shown. D reads the
 * message, a real-time flag and a logger from K, N looks up the views, and Y fills them, so Y
 * depends on both having run first. Each field of the coupon's session info goes to one view,
 * while its type and status numbers become a two-size amount string in setAmountText. The option
 * list for the card holds one ConfigurableTab built from the real-time flag.
 */
package app.message.presenter;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.sdk.message.KCouponMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.common.SpannableBuilderUtils;

import java.util.ArrayList;
import java.util.List;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;

import res.DimenRes2;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

import app.util.ViewBinder;

import utility.FontLoader;

public class CouponMsgPresenter extends PresenterV2 implements MessageCardHost {

    public TextView titleView;
    public TextView descView;
    public TextView timeView;
    public TextView codeView;
    public TextView statusView;
    public TextView amountView;
    public TextView expireView;
    public MsgDetailLogger logger;

    public boolean showRealTime;
    public KCouponMsg couponMsg;
    public KwaiMsg message;


    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
        logger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View view) {
        super.N(view);
        titleView = (TextView) ViewBinder.findView(view, ViewIds.U3);
        descView = (TextView) ViewBinder.findView(view, ViewIds.e4);
        timeView = (TextView) ViewBinder.findView(view, ViewIds.b4);
        codeView = (TextView) ViewBinder.findView(view, ViewIds.D4);
        amountView = (TextView) ViewBinder.findView(view, ViewIds.s4);
        statusView = (TextView) ViewBinder.findView(view, ViewIds.F4);
        expireView = (TextView) ViewBinder.findView(view, ViewIds.d4);
    }

    @Override
    public void Y() {
        super.Y();

        // A message that isn't a KCouponMsg leaves the views as they are and logs nothing.
        if (!(message instanceof KCouponMsg)) {
            return;
        }

        couponMsg = (KCouponMsg) message;
        // A coupon without info clears the views left by the previous bind.
        KwaiMessageProto.SessionInfo couponInfo = couponMsg.getCouponInfo();
        if (couponInfo == null) {
            titleView.setText("");
            descView.setText("");
            timeView.setText("");
            codeView.setText("");
            statusView.setText("");
            expireView.setText("");
            amountView.setText("");
            return;
        }

        // Fields are shown as they come from the session info: url goes to timeView, title to
        // statusView and icon to expireView.
        titleView.setText(couponInfo.name);
        descView.setText(couponInfo.extra);
        timeView.setText(couponInfo.url);
        codeView.setText(couponInfo.content);
        statusView.setText(couponInfo.title);
        expireView.setText(couponInfo.icon);
        setAmountText(couponInfo.type, couponInfo.status);
        // The card is logged with the info's tag only after every view is set; the empty-info path
        // above logs nothing.
        logger.logCouponCard(couponInfo.tag);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.M;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {

    }

    @Override
    public int getItemWidth() {
        return ResourceUtils.getDimensionPixelSize(DimenRes2.E);
    }

    @Override
    public List<BaseTab> getOptions() {
        // A new list is built on each call, holding only the real-time option.
        List<BaseTab> options = new ArrayList<>();
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    /**
     * Draws the first number large and, only when the second is non-zero, a smaller "." plus the
     * second: (12, 5) shows "12.5" with ".5" small, and (12, 0) shows just "12".
     */
    public final void setAmountText(int integerPart, int decimalPart) {
        // The font file is loaded again on every call, before the text is set.
        amountView.setTypeface(FontLoader.loadTypeface("alte-din.ttf", F()));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableBuilderUtils.appendSizedText(builder, String.valueOf(integerPart), ResourceUtils.getDimensionPixelSize(DimenRes2.T));
        if (decimalPart != 0) {
            SpannableBuilderUtils.appendSizedText(builder, ".", ResourceUtils.getDimensionPixelSize(DimenRes2.S));
            SpannableBuilderUtils.appendSizedText(builder, String.valueOf(decimalPart), ResourceUtils.getDimensionPixelSize(DimenRes2.S));
        }
        amountView.setText(builder);
    }
}
