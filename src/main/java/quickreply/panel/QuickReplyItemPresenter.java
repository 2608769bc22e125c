/*
 * Binds one quick reply row: its text, an optional cover image, and clicks on the row and on its
 * send button. Taps on the text or the cover hand the reply to the listener for selection. The
 * send button hands it over for sending and then clears the shared edit text. Replies whose extra
 * carries media are passed as whole objects, while text-only replies, or every reply when the
 * rollback switch is on, are passed as plain content.
 */
package quickreply.panel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyExtra;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.config2.SwitchConfigManagerImpl;
import app.config3.ViewIds;
import app.util.ViewBinder;

import quickreply.QuickReplyListener;

/**
 * 快捷回复ViewPager列表项里的item Presenter
 */
public class QuickReplyItemPresenter extends PresenterV2 {

    public static String TAG = "QuickReplyItemPresenter";
    /**
     * Null until the first read. After that the switch value stays cached for the life of the
     * process, so later switch changes are not seen here.
     */
    public static Boolean cachedRollback;

    public static boolean isRollbackEnabled() {
        if (cachedRollback == null) {
            cachedRollback = SwitchConfigManagerImpl.getInstance().getBooleanValue("quickReplyV2Rollback", false);
        }
        return cachedRollback;
    }

    // a reply has media when its extra carries a video or image url
    public static boolean hasMedia(QuickReply reply) {
        // Looks at the Ks URL fields, which differ from the video and image URLs that bindImage
        // uses to pick a cover.
        QuickReplyExtra extra = reply.mExtra;
        return extra != null && extra.getMediaInfo() != null
                && (!TextUtils.k(reply.mExtra.getMediaInfo().getVideoKsUrl())
                || !TextUtils.k(reply.mExtra.getMediaInfo().getImgKsUrl()));
    }

    public QuickReply reply;
    public TextView titleView;
    public ImageButton sendButton;
    public KwaiImageView coverImage;
    public KEmojiEditText editText;

    public QuickReplyListener interactCallback;

    @Override
    public void D() {
        interactCallback = K("INTERACT_CALLBACK");
        editText = K("EDIT_TEXT_VIEW");
        reply = J(QuickReply.class);
    }

    @Override
    public void N(View root) {
        super.N(root);
        titleView = ViewBinder.findView(root, ViewIds.replyContent);
        sendButton = ViewBinder.findView(root, ViewIds.sendButton);
        coverImage = ViewBinder.findView(root, ViewIds.replyCover);
        sendButton.setOnClickListener(this::onSendClick);
        // The title and the cover share onItemClick, so tapping either one selects the reply the
        // same way.
        ListUtils.listOf(titleView, coverImage).stream().forEach(item -> bindClickListeners((View) item));
    }

    @Override
    public void Y() {
        super.Y();
        titleView.setText(reply.mContent);
        // With rollback on, the cover is left untouched and keeps whatever visibility it already
        // had.
        if (isRollbackEnabled()) {
            return;
        }
        bindImage();
    }

    private void bindImage() {
        // Each missing link in the chain (reply, extra, media info or cover URL) hides the cover,
        // so a row without usable media shows no image.
        if (reply == null) {
            coverImage.setVisibility(View.GONE);
            return;
        }
        QuickReplyExtra extra = reply.mExtra;
        if (extra == null) {
            coverImage.setVisibility(View.GONE);
            return;
        }
        QuickReplyExtra.MediaInfo mediaInfo = extra.getMediaInfo();
        if (mediaInfo == null) {
            coverImage.setVisibility(View.GONE);
            return;
        }
        // TextUtils.k on the video URL picks the source. When it returns false the video cover URL
        // is used, otherwise the image URL.
        String coverImageUrl = !TextUtils.k(mediaInfo.getVideoUrl())
                ? mediaInfo.getVideoCoverUrl()
                : mediaInfo.getImgUrl();
        if (TextUtils.k(coverImageUrl)) {
            coverImage.setVisibility(View.GONE);
            return;
        }
        coverImage.setVisibility(View.VISIBLE);
        coverImage.bindUrl(coverImageUrl);
    }

    private void bindClickListeners(View view) {
        view.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View v) {
        if(reply == null){
            return;
        }

        if (interactCallback == null) {
            return;
        }

        // Media replies go to onReplySelected as a whole object, while others only put their text
        // into the input through onInputChanged.
        if (hasMedia(reply) && !isRollbackEnabled()) {
            interactCallback.onReplySelected(reply);
        } else {
            interactCallback.onInputChanged(reply.mContent);
        }

    }

    private void onSendClick(View v) {
        // Both guards return before the edit text is cleared, so the input is kept when there is
        // no reply or no listener.
        if(reply == null){
            return;
        }
        if (interactCallback == null) {
            return;
        }

        // Same split as in onItemClick: media replies go to onReplyEdited, and plain ones are sent
        // as text.
        if (hasMedia(reply) && !isRollbackEnabled()) {
            interactCallback.onReplyEdited(reply);
        } else {
            interactCallback.onTextSent(reply.mContent);
        }

        // clear input box
        editText.setText(null);
    }
}
