/*
 * Shows a list of chat messages newest-last by reading the backing list in reverse. Each row gets
 * a signed view type: the sign says whether the message counts as the user's own, and the
 * magnitude is 2049 plus a message kind. getItemViewType builds that code, and
 * onCreatePresenterHolder decodes it with decodeViewType to choose a layout and a presenter stack,
 * so both must use the same offset. Binding also resets each row's top padding, and every item
 * context carries the shared expanded flag.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder;
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.cache5.IMUtils;
import app.config3.DimenRes2;
import app.config3.LayoutIds;
import app.config3.ViewIds;

import app.view.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import merchant.msgbackup.MsgBackupStrategy;
import app.belvetro.MessageDynManager;

import app.message.presenter.MessageItemContext;
import app.message.presenter.MessageItemPresenter;
import app.message.presenter.ReceiptStatusPresenter;

import im.message.ImMessageFactory;

import app.mvp.PresenterGroup;

public class ChatMessageAdapter extends RecyclerAdapter<KwaiMsg> {

    public final String currentUserId;
    public final ArrayList<Object> extraItems;
    public final Boolean avatarEnabled;
    /**
     * Passed into every item context; toggleExpanded flips it and rebinds all rows so presenters
     * see the new value.
     */
    public boolean expanded;

    public ChatMessageAdapter(String currentUserId,
                              ArrayList<Object> extraItems,
                              Boolean avatarEnabled) {
        this.currentUserId = currentUserId;
        this.extraItems = extraItems;
        this.avatarEnabled = avatarEnabled;
    }

    /**
     * Positive for the user's own messages, negative otherwise;
     * the magnitude is 2049 plus the message view type.
     */
    @Override
    public int getItemViewType(int position) {
        KwaiMsg msg = getItem(position);
        boolean msgOwnerIsMine;
        // Target type 4 counts a message as the user's own when its sender id equals the signed-in
        // owner id. Any other target counts it as own when its sender differs from currentUserId.
        if (msg != null && msg.getTargetType() == 4) {
            // for target type 4 the sender id is compared with the signed-in owner
            msgOwnerIsMine = msg != null && TextUtils.equals(IMUtils.getSenderId(msg), IMTokenManager.instance.getOwnerId());
        } else {
            msgOwnerIsMine = msg != null && !TextUtils.equals(msg.getSender(), currentUserId);
        }
        // Example: an own message of kind 3002 gives 5051 and another's gives -5051. A null
        // message is never own, so it gives -2049, which decodes to kind 0.
        int msgType = msg != null ? 2049 + getMsgViewType(msg) : 2049;
        return msgOwnerIsMine ? msgType : -msgType;
    }

    @Nullable
    @Override
    public KwaiMsg getItem(int position) {
        // Positions run backwards over the stored list: with 5 items, position 0 reads stored
        // index 4.
        return super.getItem(getItemCount() - position - 1);
    }

    @Override
    public ArrayList<Object> getExtraContexts(int i, RecyclerHolder holder) {
        return extraItems;
    }

    @Override
    public RecyclerHolder onCreatePresenterHolder(ViewGroup parent, int mapMsgViewType) {

        // Example: -5051 and 5051 both decode to 3002, so side is read from the sign of
        // mapMsgViewType further down.
        int type = decodeViewType(mapMsgViewType);

        PresenterGroup<PresenterV2> presenter;
        View itemView;
        switch (type) {
            // Kinds 200, 11 and 10 share the placeholder layout.
            case 200:
            case 11:
            case 10: {
                itemView = ViewInflater.inflate(parent, LayoutIds.PLACEHOLDER);
                break;
            }
            case 1019: {
                itemView = ViewInflater.inflate(parent, LayoutIds.SYSTEM_MSG);
                break;
            }
            case 3002: {
                itemView = ViewInflater.inflate(parent, LayoutIds.COMPONENT_MSG);
                break;
            }
            // Any other kind gets its body layout from ImMessageFactory for its side and kind,
            // placed inside the CONTENT_FRAME of the right or left container.
            default: {
                boolean msgOwnerIsMine = mapMsgViewType > 0;
                View body = ViewInflater.inflate(parent, ImMessageFactory.resolveMessageIcon(msgOwnerIsMine, type));
                int resId = msgOwnerIsMine ? LayoutIds.RIGHT_CONTAINER : LayoutIds.LEFT_CONTAINER;
                itemView = ViewInflater.inflate(parent, resId);

                FrameLayout frame = itemView.findViewById(ViewIds.CONTENT_FRAME);
                frame.addView(body);
            }
        }

        int msgType = decodeViewType(mapMsgViewType);
        boolean msgOwnerIsMine = mapMsgViewType > 0;

        // Every branch, placeholders included, gets the same presenter stack built from side, kind
        // and the avatar flag.
        presenter = new MessageItemPresenter(msgOwnerIsMine, msgType, avatarEnabled);
        presenter.add(new ReceiptStatusPresenter());

        return new RecyclerHolder(itemView, presenter);
    }

    public final int decodeViewType(int mapMsgViewType) {
        return Math.abs(mapMsgViewType) - 2049;
    }

    public final int getMsgViewType(KwaiMsg msg) {

        // Checked in order: a backup replacement wins over the component check, and only then is
        // the kind resolved from the message type and sequence.
        if (MsgBackupStrategy.getInstance().hasReplaceList() && MsgBackupStrategy.getInstance().shouldReplaceMsg(msg)) {
            return 3999;
        } else if (msg instanceof KMerchantComponentMsg &&
                ((KMerchantComponentMsg) msg).getMerchantComponent().intField == 1) {
            return 3002;
        } else {
            return MessageDynManager.getInstance().resolveMsgType(msg.getMsgType(), msg.getSeq());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        int paddingTop;
        float dimension;
        // Position 0 is the last stored message because of the reversal in getItem, so it gets the
        // first-item spacing; getDimension returns pixels and the cast drops the fraction.
        if (position == 0) {
            dimension = App.Companion.getInstance().getApplication().getResources().getDimension(DimenRes2.FIRST_ITEM_TOP);
        } else {
            dimension = App.Companion.getInstance().getApplication().getResources().getDimension(DimenRes2.ITEM_TOP);
        }
        paddingTop = (int) dimension;
        // Padding is set on every bind because a recycled view keeps the top padding of the
        // position it last showed; the other three sides are left as they are.
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), paddingTop, holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
    }

    public void toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    @Override
    public MessageItemContext createItemContext(RecyclerHolder.Info info) {
        // The context gets the message at the same reversed position plus the expanded flag as it
        // stands at creation time.
        return new MessageItemContext(info, currentUserId, getItem(info.position), this, expanded);
    }
}
