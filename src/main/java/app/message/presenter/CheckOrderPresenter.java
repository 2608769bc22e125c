/*
 * Renders an order-check message card and opens the order's link when the card's action area is
 * tapped. onBind pulls the list item and send-related values from injection. onViewCreated finds
 * the title, action and order-info views. onCreateView then fills those views from the message's
 * order detail, so binding and view lookup must both happen first. A tap passes the order's footer
 * string to openOrderDetail. That method hands the string to the registered UriRouter together
 * with a RouteUriHandler, which opens the same string through UrlRouter.
 */
package app.message.presenter;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.collection.ArrayUtil;
import app.config3.DimenRes2;
import app.config3.ViewIds;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.time.TimeLimitChecker;
import app.uri2.UriRouter;
import app.util.UrlRouter;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.sdk.message.KCheckOrderMsg;
import com.kuaishou.merchant.message.widget.OrderInfoView;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;

public class CheckOrderPresenter extends PresenterV2 implements MessageCardHost {
    public static final String TAG = "CheckOrderMsgPresenter";
    public KwaiMsg message;
    public TextView titleView;
    public View actionView;
    public OrderInfoView orderInfoView;
    public KwaiMessageProto.OrderDetail checkOrder;
    public String targetId;
    public Subject<MsgSendData> msgSender;
    public boolean showRealTime;
    public String subBiz; // 子业务

    @Override
    public void onBind() {
        message = (KwaiMsg) inject("LIST_ITEM");
        targetId = (String) inject("MSG_TARGET_ID");
        subBiz = (String) inject("SUBBIZ");
        // The injected value is unboxed, so injection must supply a non-null Boolean or binding
        // throws.
        showRealTime = (Boolean) inject("MESSAGE_SHOW_REAL_TIME");
        msgSender = (Subject) inject("MSG_SENDER");
    }

    @Override
    public int getItemWidth() {
        // MultiChoicePresenter resizes this card's content only when this width is non-zero.
        return ResourceUtils.getDimensionPixelSize(DimenRes2.ITEM_WIDTH);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        titleView = (TextView) ViewBinder.findView(rootView, ViewIds.message_title);
        actionView = ViewBinder.findView(rootView, ViewIds.item_check_order_message);
        orderInfoView = (OrderInfoView) ViewBinder.findView(rootView, ViewIds.message_order_info);
        titleView.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Other message kinds and a missing order detail leave the views untouched and attach no
        // click listener, so onActionClicked runs only after checkOrder has been set.
        if (!(message instanceof KCheckOrderMsg)) {
            return;
        }
        checkOrder = ((KCheckOrderMsg) message).getCheckOrder();
        if (checkOrder == null) {
            return;
        }
        titleView.setText(checkOrder.orderNumber);
        orderInfoView.setItemTitle(checkOrder.tip);
        orderInfoView.setItemSummary(checkOrder.notice);
        orderInfoView.setOrderSummary(checkOrder.summary);
        orderInfoView.setItemImg(checkOrder.subtitle);
        // Extras take priority over items whenever ArrayUtil does not report extras as empty.
        if (ArrayUtil.isEmpty(checkOrder.extras)) {
            orderInfoView.setContentItems(checkOrder.items);
        } else {
            orderInfoView.setContentItems(checkOrder.extras);
        }
        actionView.setOnClickListener(this::onActionClicked);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.item_check_order_message;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> integerIntegerPair) {

    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // A state-1 message still inside TimeLimitChecker's window gets a MineTab first, and any
        // other message gets a DiscoverTab. For example, a state-1 message past the window yields
        // [DiscoverTab, ConfigurableTab]; the ConfigurableTab always comes last.
        if (message.getMessageState() == 1
                && TimeLimitChecker.isWithinLimit(message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    private void onActionClicked(View ignored) {
        // The order detail's footer string is the link that gets opened.
        openOrderDetail(checkOrder.footer);
    }

    public final void openOrderDetail(String url) {
        // The router is looked up by numeric key on every call, and the handler carries the same
        // url, so its handle call reopens it through handleUri.
        UriRouter uriRouter = ((UriRouter) ProviderRegistry.getProvider(1947713573));
        uriRouter.dispatch(getActivity(),
                url, new RouteUriHandler(url));
    }

    public static boolean handleUri(String url, Context context, Uri uri) {
        // Context and uri are ignored: the stored url string is opened through UrlRouter, and
        // false is returned whatever happens.
        UrlRouter.openUrl(url);
        return false;
    }
}
