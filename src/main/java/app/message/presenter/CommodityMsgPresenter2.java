/*
 * Binds an order-style product card in a message list. D fills the message, target id,
 * sub-business and real-time flag from K, N looks up the title, info, status and action views, and
 * Y fills them from the product detail carried by a KOrderMsg. Tapping the action view either
 * routes to the detail URL or shows the order note as a toast. getOptions picks the tabs offered
 * for the card from the message state and its send time.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.config3.DimenRes2;
import app.config3.ViewIds;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.uri2.UriRouter;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.sdk.message.KOrderMsg;
import com.kuaishou.merchant.message.widget.OrderInfoView;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;

import java.util.ArrayList;
import java.util.List;

public class CommodityMsgPresenter2 extends PresenterV2 implements MessageCardHost {

    public static final String TAG = "CommodityMsgPresenter";

    public KwaiMsg message;
    public String targetId;
    public String subBiz;
    public boolean showRealTime;

    public KwaiMessageProto.ProductDetail order;

    public TextView titleView;
    public OrderInfoView orderInfoView;
    public TextView statusView;
    public View actionView;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        targetId = (String) K("MSG_TARGET_ID");
        subBiz = (String) K("SUBBIZ");
        // The cast to Boolean unboxes, so a null value under this key throws a
        // NullPointerException here.
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View view) {
        super.N(view);
        titleView = (TextView) ViewBinder.findView(view, ViewIds.orderTitle);
        orderInfoView = (OrderInfoView) ViewBinder.findView(view, ViewIds.orderInfo);
        statusView = (TextView) ViewBinder.findView(view, ViewIds.orderStatus);
        actionView = ViewBinder.findView(view, ViewIds.orderAction);
        // Fake bold thickens the title through its paint, so no bold typeface is needed.
        titleView.getPaint().setFakeBoldText(true);
    }

    @Override
    public void Y() {
        super.Y();

        // Messages of any other type return before any view is touched, so the views keep whatever
        // they showed before.
        if (!(message instanceof KOrderMsg)) {
            return;
        }
        KOrderMsg orderMsg = (KOrderMsg) message;
        order = orderMsg.getOrder();
        // A KOrderMsg without a product detail also returns early, leaving the views and the click
        // listener unchanged.
        if (order == null) {
            return;
        }

        //bind order detail
        titleView.setText(order.title);
        //status message is not shown
        statusView.setVisibility(View.GONE);
        //order detail
        orderInfoView.setItemTitle(order.detailUrl);
        orderInfoView.setItemSummary(order.brand);
        orderInfoView.setOrderSummary(order.category);
        orderInfoView.setItemImg(order.coverUrl);
        orderInfoView.setContentItems(order.specs);

        // The listener reads the order field when clicked, so it acts on whatever product detail
        // the latest Y stored.
        actionView.setOnClickListener(this::onDetailClick);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {

    }

    @Override
    public int getLayoutId() {
        return ViewIds.orderAction;
    }


    @Override
    public int getItemWidth() {
        // The width comes from a dimension resource in pixels and does not depend on the message
        // content.
        return ResourceUtils.getDimensionPixelSize(DimenRes2.orderCardWidth);
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // State 1 with a send time inside TimeLimitChecker's limit yields MineTab. Anything else,
        // for example state 1 with an old send time, yields DiscoverTab. ConfigurableTab is always
        // appended second, so the list always holds exactly two entries.
        if (message.getMessageState() == 1 && TimeLimitChecker.isWithinLimit(message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    private void onDetailClick(View view) {
        openOrderDetail(order.detailUrl);
    }

    public final void openOrderDetail(String detailUrl) {
        // The router opens the URL when order.flag is false or TextUtils.k reports true for the
        // note. Only a flagged order for which TextUtils.k reports false on the note shows the
        // note as a toast instead.
        if (!order.flag || TextUtils.k(order.note)) {
            ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(getActivity(), detailUrl);
        } else {
            com.kwai.library.widget.popup.toast.Toasts.info(order.note);
        }
    }
}
