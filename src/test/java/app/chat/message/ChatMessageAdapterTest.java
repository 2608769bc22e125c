/*
 * Two Robolectric tests open MessageActivity on a single-chat link for target 2001 after the same
 * start steps: core app, services, release config, passport callbacks and the image manager.
 * Messages are then put straight into the chat's RecyclerFragment adapter, and the rows that get
 * laid out are inspected. The fragment is found in android.R.id.content and cast to
 * RecyclerFragment<KwaiMsg>. After setList the main looper is idled so the RecyclerView binds rows
 * before findViewByPosition reads them. The first test checks an order card and a component card.
 * The second builds a sticker through ImMessageFactory and checks which content presenter its row
 * holder got.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config3.ViewIds;
import app.init.MerchantShopInit;
import app.message.presenter.EmotionMsgPresenter;
import app.message.presenter.MessageItemPresenter;
import app.startup4.ReleaseConfigInitTask;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg;
import com.kuaishou.merchant.message.sdk.message.KOrderMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import im.message.ImMessageFactory;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 29 (chat rows): a message from the chat's target shows as a row on its side: avatar, then the
 * message's card; a merchant component message shows its TK bundle's view; a received sticker shows
 * as a sticker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageAdapterTest {

    @Test
    public void targetsOrderShowsAsACardBesideItsAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // Services, release config and passport callbacks are set up in this order before the
        // activity is built. The second test repeats the same order.
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // The image manager is initialised with an empty JSON config, so image views in the rows
        // have a manager to load through.
        ImageManager.init(app, new ImageInitParams("{}"));
        // The link's query gives the sub-business, target category 0 and target id 2001. The
        // messages below use sender "2001", so they come from the chat's target.
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, new Intent(Intent.ACTION_VIEW,
            Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=2001"))).setup().get();
        // Runs pending main-looper work so the chat fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();

        KwaiMessageProto.ProductDetail order = new KwaiMessageProto.ProductDetail();
        order.title = "连衣裙";
        // The order message carries the ProductDetail, and its title is the text later read back
        // from the orderTitle view.
        KwaiMsg msg = new KOrderMsg(0, "2001", order);
        msg.setMsgType(2002);
        msg.setSender("2001");
        // Each message gets its own id: 1 for the order and 2 for the component.
        msg.setId(1L);
        // The component message wraps a plain message for the same target. Its ChatExtraInfo names
        // the bundle and component key that the row renders as a TK view.
        KMerchantComponentMsg component = new KMerchantComponentMsg(new KwaiMsg(0, "2001"));
        component.mMerchantComponent = new KwaiMessageProto.ChatExtraInfo();
        component.mMerchantComponent.intField = 1;
        component.mMerchantComponent.bundleId = "GuaranteeCard";
        component.mMerchantComponent.componentKey = "guarantee";
        component.setSender("2001");
        component.setId(2L);
        // The cast is unchecked. It holds because the page puts its RecyclerFragment into the
        // activity's content container.
        RecyclerFragment<KwaiMsg> chat = (RecyclerFragment<KwaiMsg>) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The list is given with the component first and the order second. The checks below expect
        // the order's row at layout position 0 and the component's row at position 1.
        chat.getAdapter().setList(Arrays.asList(component, msg));
        ShadowLooper.idleMainLooper();

        RecyclerView list = chat.mRecyclerView;
        // findViewByPosition returns only rows already laid out, which is why the looper is idled
        // after setList. A row that was not laid out would come back null and fail the next line.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row.findViewById(ViewIds.avatar));
        assertEquals("连衣裙", ((TextView) row.findViewById(ViewIds.orderTitle)).getText().toString());
        ViewGroup card = list.getLayoutManager().findViewByPosition(1).findViewById(ViewIds.component_container);
        // The card's first child must be the TK wrapper view, which shows that the bundle's view
        // was put into the component container.
        assertTrue(card.getChildAt(0) instanceof TKViewContainerWrapView);
    }

    @Test
    public void receivedStickerShowsAsASticker() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ImageManager.init(app, new ImageInitParams("{}"));
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, new Intent(Intent.ACTION_VIEW,
            Uri.parse("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=2001"))).setup().get();
        ShadowLooper.idleMainLooper();

        // the customer's sticker in this single chat (category 0), as the IM SDK makes it of the stored row with the app's factory
        KwaiMsg row = new KwaiMsg(0, "2001");
        row.setMsgType(1008);
        row.setCategoryId(0);
        row.setSender("2001");
        row.setId(1L);
        // The factory gets the stored row and its category id, as the IM SDK would call it. It
        // returns the message object the adapter receives.
        KwaiMsg sticker = new ImMessageFactory().getMessage(row, row.getCategoryId());
        RecyclerFragment<KwaiMsg> chat = (RecyclerFragment<KwaiMsg>) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        chat.getAdapter().setList(Collections.singletonList(sticker));
        ShadowLooper.idleMainLooper();

        // Checks that building through the factory kept the row's message type.
        assertEquals(1008, sticker.getMsgType());
        View shown = chat.mRecyclerView.getLayoutManager().findViewByPosition(0);
        // The row's holder carries a MessageItemPresenter. Its contentPresenter is the one chosen
        // for this message, and the instanceof check shows that it is the emotion presenter.
        MessageItemPresenter item = (MessageItemPresenter) ((RecyclerHolder) chat.mRecyclerView.getChildViewHolder(shown)).presenter;
        assertTrue(item.contentPresenter instanceof EmotionMsgPresenter);
        // The emotion image view must also exist inside the shown row, not just the presenter.
        assertNotNull(shown.findViewById(ViewIds.kwai_view_message_item_loose_emotion_msg_image));
    }
}
