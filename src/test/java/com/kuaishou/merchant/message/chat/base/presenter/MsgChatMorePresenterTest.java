package com.kuaishou.merchant.message.chat.base.presenter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.DialogFragment;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.home.GalleryPicture;

import app.account2.AccountHelper;
import app.registry.ProviderRegistry;
import config.ConfigSource;
import im.chat.ChatMessageManager;
import krn.floating.BottomKrnFloatingFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 29 (chat's more panel): 图片 sends the picture picked in the album; 邀请评价 invites the customer, as the back end answers;
 * 邀请下单 and 代客退款, which the shop's customer-service config turns on, open the invite-to-order and after-sale sheets for the customer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsgChatMorePresenterTest {

    @Test
    public void aPicturePickedInTheAlbumIsSentAsAnImage() throws Exception {
        // The partner's user id returned here becomes the target_id of the chat link below.
        String partner = ShopStart.signInElsewhere("13951000007");
        ShopStart.signIn("13951000006");
        // Both the older storage names and the newer READ_MEDIA names, given as strings, are
        // granted up front. The album can then list the picture added below without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        GalleryPicture.add(RuntimeEnvironment.getApplication());
        Activity chat = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        choose(chat, "图片");
        // The picture entry starts the album for a result. The intent is captured here so the
        // album can be built from it and its result sent back to this same request.
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, asked.intent).setup().get();
        // The pick area exists only once the album has loaded its media, so the test waits before
        // tapping it. Picking the single picture makes the next button read 下一步(1).
        assertTrue(ShopStart.runUntil(() -> Start.findId(Start.top(album), "media_pick_num_area") != null));
        Start.findId(Start.top(album), "media_pick_num_area").performClick();
        ShopStart.tap(album, "下一步(1)");
        // receiveResult hands the album's result code and intent to the chat as onActivityResult
        // would, because built activities do not pass results to each other by themselves.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // A one-element array lets the lambda keep the list it read. The wait ends as soon as the
        // conversation with the partner holds any message, and that same list is checked after.
        List<KwaiMsg>[] sent = new List[1];
        assertTrue(ShopStart.runUntil(() -> !(sent[0] = ChatMessageManager.getInstance("MERCHANT")
                .getMessageList(new KwaiConversation(0, partner))).isEmpty()));
        // Only the first message is checked, since the picture is the only thing this chat sends.
        assertTrue(sent[0].get(0) instanceof KImageMsg);
    }

    @Test
    public void inviteEvaluationGetsTheBackEndsAnswer() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000009");
        ShopStart.signIn("13951000008");
        Activity chat = ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);
        choose(chat, "邀请评价");

        // The wait ends on a log entry under the presenter's TAG whose message is exactly "1", the
        // answer this test expects from the back end.
        assertTrue(ShopStart.runUntil(() -> ShadowLog.getLogsForTag(MsgChatMorePresenter.TAG).stream()
                .anyMatch(log -> "1".equals(log.msg))));
    }

    @Test
    public void theConfigTurnsOnInviteToOrderAndValetRefund() throws Exception {
        String partner = ShopStart.signInElsewhere("13951000013");
        ShopStart.signIn("13951000012");
        // the sign-in asks for the shop's customer-service config
        ConfigSource config = (ConfigSource) ProviderRegistry.get(-459026006);
        // Both entries are shown only when the config enables them. The chat is opened after
        // invitePurchase reads true, so the panel is built with the config already in place.
        assertTrue(ShopStart.runUntil(() -> config.getCurrent().invitePurchase));
        BaseFragmentActivity chat = (BaseFragmentActivity) ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);

        choose(chat, "邀请下单");
        String page = sheet(chat);
        // The sheet's URL must name the invite-order bundle and carry the partner as targetId.
        assertTrue(page.contains("bundleId=KwaishopCSInviteOrderPage") && page.contains("targetId=" + partner));
        ((DialogFragment) ShopStart.fragment(chat.getSupportFragmentManager(), BottomKrnFloatingFragment.class)).dismissNow();
        choose(chat, "代客退款");
        page = sheet(chat);
        assertTrue(page.contains("bizType=afterSale") && page.contains("targetId=" + partner));
    }

    @Test
    public void valetRefundBeforeTheProfileIsLoadedKeepsTheChat() throws Exception {
        String partner = ShopStart.signInElsewhere("13800175200");
        ShopStart.signIn("13800175201");
        ConfigSource config = (ConfigSource) ProviderRegistry.get(-459026006);
        // Waiting for valetRefund makes sure the entry is on offer, so the only thing missing when
        // it is tapped is the stored profile.
        assertTrue(ShopStart.runUntil(() -> config.getCurrent().valetRefund));
        // the shop's profile is not stored yet
        String shop = AccountHelper.getUserId();
        // An empty stored profile for the shop's own id is the case under test. The refund tap
        // must then log the error naming that id and leave the chat without a sheet.
        LoginHelper.setSharedProfileInfo(shop, "");
        BaseFragmentActivity chat = (BaseFragmentActivity) ShopStart.openLink("ksshop://message?key_im_subbiz=merchant&key_target_category=0&target_id=" + partner);

        choose(chat, "代客退款");
        // Idling first runs any sheet commit that the tap posted. The null check below then proves
        // that no sheet was added, not merely that one was still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShopStart.fragment(chat.getSupportFragmentManager(), BottomKrnFloatingFragment.class));
        assertTrue(ShadowLog.getLogsForTag(MsgChatMorePresenter.TAG).stream()
                .anyMatch(log -> ("获取用户数据存在问题: userId" + shop).equals(log.msg)));
    }

    /** The page of the RN sheet that shows over the chat (its URL). */
    private static String sheet(BaseFragmentActivity chat) throws InterruptedException {
        // One-element array so the lambda can hand back the fragment it found.
        BottomKrnFloatingFragment[] sheet = new BottomKrnFloatingFragment[1];
        // The wait needs both the fragment and its dialog showing, since the fragment can be found
        // before its dialog is on screen.
        assertTrue(ShopStart.runUntil(() -> (sheet[0] = ShopStart.fragment(chat.getSupportFragmentManager(), BottomKrnFloatingFragment.class)) != null
                && sheet[0].getDialog().isShowing()));
        // The URL comes from the launch model of the RN fragment held in the sheet's child
        // fragment manager, not in the activity's.
        return ShopStart.fragment(sheet[0].getChildFragmentManager(), KwaiRnFragment.class).requireLaunchModel().getUrl();
    }

    /** Opens the more panel (unless it shows) and taps its entry that reads the text. */
    private static void choose(Activity chat, String entry) throws InterruptedException {
        // The button is tapped only when the entry is not already found. In the test that chooses
        // two entries, the second call may find 代客退款 still shown in the open panel.
        if (Start.find(Start.top(chat), entry) == null) {
            chat.findViewById(res.R.id.more_button).performClick();
        }
        assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(chat), entry) != null));
        View item = Start.find(Start.top(chat), entry);
        // The found view is the entry's text. The loop climbs until it reaches the view whose
        // parent is the AdapterView, because getPositionForView and performItemClick need that row
        // view.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.getPositionForView(item);
        // performItemClick calls the grid's item click listener as a tap would. The position is
        // passed again as the item id.
        grid.performItemClick(item, position, position);
    }
}
