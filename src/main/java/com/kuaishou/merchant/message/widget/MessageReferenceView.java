/*
 * Preview bar for a quoted message: a title holding the quoted sender's username and, below it, an
 * emoticon, an image or the message text. bindMessage unwraps a ReferenceMsg to the message it
 * quotes, hides the text and image views, then shows the one matching the message type and makes
 * the whole bar visible. The close button calls the optional OnCloseClickListener and hides the
 * bar.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.PlaceholderControllerListener;

import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.utility.TextUtils;

import app.image.EmoticonImageLoader;

import app.config3.ViewIds;
import app.config3.LayoutIds;

import app.reference.ReferenceBean;

import java.lang.ref.WeakReference;

public class MessageReferenceView extends FrameLayout {

    public TextView titleText;
    public KEmojiTextView contentText;
    public ImageView closeButton;
    public ImageView iconView;
    public KwaiBindableImageView imageView;

    public OnCloseClickListener closeListener;

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public MessageReferenceView(@NonNull Context context) {
        this(context, null);
    }

    public MessageReferenceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageReferenceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, MessageReferenceView.class, "1")) {
            return;
        }

        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.messageReference, this, true);
        titleText = findViewById(ViewIds.referenceTitle);
        contentText = findViewById(ViewIds.referenceContent);
        closeButton = findViewById(ViewIds.referenceClose);
        imageView = findViewById(ViewIds.referenceImage);


        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        // With no listener set, a close click only hides the bar.
        OnCloseClickListener listener = closeListener;
        if (listener != null) {
            listener.onCloseClick();
        }

        setVisibility(GONE);
    }

    public void bindMessage(KwaiMsg msg, ReferenceBean bean) {
        if (PatchProxy.applyVoidTwoRefs(msg, bean, this, MessageReferenceView.class, "2")) {
            return;
        }
        // A null message, before or after unwrapping, leaves every view as it was.
        if (msg == null) {
            return;
        }

        if (msg instanceof ReferenceMsg) {
            msg = ((ReferenceMsg) msg).getReferenceMessage();
        }

        if (msg == null) {
            return;
        }

        titleText.setText(bean.getUsername());
        // Both optional views are hidden first so content from an earlier bind does not stay on
        // screen.
        contentText.setVisibility(GONE);
        imageView.setVisibility(GONE);

        if (msg instanceof KEmotionMsg) {
            KwaiMessageProto.Emoticon emoticon = ((KEmotionMsg) msg).getEmoticon();
            UserInfos.a_2[] formats = MsgUIUtils.convertEmoticons(emoticon);
            if (emoticon != null) {
                // the tag holds the url last bound, so the same emoticon is not reloaded
                String lastEmojiId = (String) imageView.getTag();
                if (formats != null &&
                        formats.length > 0 &&
                        !TextUtils.h(formats[0].b, lastEmojiId)) {
                    EmoticonImageLoader.load(imageView, formats, new PlaceholderControllerListener(imageView));
                    imageView.setTag(formats[0].b);
                }
            }
            // The image view is shown for every emoticon message, whether or not a new load was
            // started above.
            imageView.setVisibility(VISIBLE);

        } else if (msg instanceof KImageMsg) {
            KImageMsg imageMsg = (KImageMsg) msg;
            // Clearing the tag means a later emoticon bind always loads, even for the url the tag
            // last held, since the view now shows a picture instead.
            imageView.setTag(null);
            imageView.setVisibility(VISIBLE);
            ImageMessageUtils.bindImage(imageMsg, imageView, null, new Point(), new WeakReference<>(null));
        } else {
            // Any other message type falls back to its text, shown in the emoji-capable text view.
            contentText.setVisibility(VISIBLE);
            contentText.setText(msg.getText());
        }

        // Showing the bar here undoes a hide from an earlier close click.
        setVisibility(VISIBLE);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }
}
