/*
 * Drives one quick-reply suggestion row: it binds the text, cover and send views, reads the item
 * callback, edit text and text-change subject the adapter stores by tag, and redraws the row each
 * time the subject emits the typed text. Taps on the text or cover report a click and taps on send
 * report a send; a reply with media goes out as a QuickReply unless rollback is enabled, otherwise
 * only its content text. updateQuickReplyText relies on quickReply having been read in D.
 */
package app.quickreply.associate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.common.TextHighlighter;
import app.util.ViewBinder;
import app.config3.ColorRes2;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.screen.ScreenUtils;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyExtra;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import quickreply.panel.QuickReplyItemPresenter;

public class QuickReplyAssociatePresenter extends PresenterV2 {

    public QuickReplyAssociateAdapter.ItemCallback callback;

    public ImageButton sendButton;

    public KwaiImageView coverImage;

    public TextView textView;

    public KEmojiEditText editText;

    public QuickReply quickReply;

    public BehaviorSubject<String> textChangeSubject;

    @Override
    public void N(View view) {
        // A patch that handles the call skips the whole view binding.
        if (PatchProxy.applyVoidOneRefs(view, this, QuickReplyAssociatePresenter.class, "2")) {
            return;
        }
        super.N(view);
        this.textView = (TextView) ViewBinder.findView(view, ViewIds.quickReplyText);
        this.coverImage = (KwaiImageView) ViewBinder.findView(view, ViewIds.quickReplyCover);
        ImageButton imageButton = (ImageButton) ViewBinder.findView(view, ViewIds.quickReplySend);
        this.sendButton = imageButton;
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                QuickReplyAssociatePresenter.this.onSendClicked(view);
            }
        });
        // Text and cover share one click handler, so tapping either counts as tapping the item.
        ListUtils.listOf(this.textView, this.coverImage).stream().forEach(new java.util.function.Consumer<View>() {
            public void accept(View view) {
                QuickReplyAssociatePresenter.this.bindItemClick(view);
            }
        });
    }

    @Override // com.smile.gifmaker.mvps.presenter.PresenterV2
    public void D() {
        if (PatchProxy.applyVoid(null, this, QuickReplyAssociatePresenter.class, "1")) {
            return;
        }
        // These tags match the ones QuickReplyAssociateAdapter stores; the QuickReply itself is
        // fetched by class through J.
        this.callback = (QuickReplyAssociateAdapter.ItemCallback) K("QUICK_REPLY_ASSOCIATE_ITEM_CALLBACK");
        this.editText = (KEmojiEditText) K("QUICK_REPLY_ASSOCIATE_EDIT_VIEW");
        this.textChangeSubject = (BehaviorSubject) K("QUICK_REPLY_ASSOCIATE_TEXT_CHANGE");
        this.quickReply = J(QuickReply.class);
    }

    @Override // com.smile.gifmaker.mvps.presenter.PresenterV2
    public void Y() {
        if (PatchProxy.applyVoid(null, this, QuickReplyAssociatePresenter.class, "3")) {
            return;
        }
        super.Y();
        // A BehaviorSubject replays its latest value to a new subscriber, so the row is
        // highlighted at once for text already typed.
        s(this.textChangeSubject.subscribe(new Consumer<String>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(String text) throws Exception {
                QuickReplyAssociatePresenter.this.updateQuickReplyText(text);
            }
        }));
    }

    /**
     * Does nothing when there is no reply or no callback.
     */
    private void onSendClicked(View view) {
        QuickReply replyInfo = this.quickReply;
        if (replyInfo == null) {
            return;
        }
        if (this.callback == null) {
            return;
        }
        // Media replies are sent whole only while rollback is off; otherwise only mContent goes
        // out as text.
        if (QuickReplyItemPresenter.hasMedia(replyInfo) && !QuickReplyItemPresenter.isRollbackEnabled()) {
            this.callback.onSendQuickReply(this.quickReply);
        } else {
            this.callback.onSendText(this.quickReply.mContent);
        }
        // The input box is cleared only after a send is reported; an item click leaves it as it
        // is.
        this.editText.setText((CharSequence) null);
    }

    private void onItemClicked(View view) {
        QuickReply replyInfo = this.quickReply;
        if (replyInfo == null) {
            return;
        }
        if (this.callback == null) {
            return;
        }
        // Same media and rollback choice as the send path, but reported as a click.
        if (QuickReplyItemPresenter.hasMedia(replyInfo) && !QuickReplyItemPresenter.isRollbackEnabled()) {
            this.callback.onItemClick(this.quickReply);
        } else {
            this.callback.onTextItemClick(this.quickReply.mContent);
        }
    }

    private void bindItemClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuickReplyAssociatePresenter.this.onItemClicked(view);
            }
        });
    }

    private void updateQuickReplyText(String str) throws Exception {
        int highlightColor = ResourceUtils.getColor(ColorRes2.keywordHighlight);
        // Width left for the text is the screen width less 81dp; at density 3 a 1080px screen
        // leaves 1080 - 243 = 837px.
        int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - ResourceUtils.dpToPx(81.0f);
        TextView contentView = this.textView;
        // Highlights the typed text inside the reply content in the keyword colour, sized to that
        // width and the view's text size.
        contentView.setText(TextHighlighter.highlightKeyword(maxWidth, contentView.getTextSize(), this.quickReply.mContent, str, highlightColor));
        // With rollback enabled only the text is updated and the cover is left untouched.
        if (QuickReplyItemPresenter.isRollbackEnabled()) {
            return;
        }
        QuickReplyExtra quickReplyExtra = this.quickReply.mExtra;
        // Without an extra or media info there is no cover to show, so it is hidden.
        if (quickReplyExtra == null) {
            this.coverImage.setVisibility(View.GONE);
            return;
        }
        QuickReplyExtra.MediaInfo mediaInfo = quickReplyExtra.getMediaInfo();
        if (mediaInfo == null) {
            this.coverImage.setVisibility(View.GONE);
            return;
        }
        // Chooses between the video cover URL and the image URL according to TextUtils.k on the
        // video URL.
        String videoCoverUrl = !TextUtils.k(mediaInfo.getVideoUrl()) ? mediaInfo.getVideoCoverUrl() : mediaInfo.getImgUrl();
        // When TextUtils.k holds for the chosen URL the cover is hidden; otherwise it is shown and
        // loaded from that URL.
        if (TextUtils.k(videoCoverUrl)) {
            this.coverImage.setVisibility(View.GONE);
            return;
        }
        this.coverImage.setVisibility(View.VISIBLE);
        this.coverImage.bindUrl(videoCoverUrl);
    }
}
