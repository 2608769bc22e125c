/*
 * Pager adapter that shows chat media messages, one page per message. Pages are built in
 * createHolder, which picks a layout and a presenter set from the type of the message at each
 * position. appendMessages and prependMessages grow the page list, and setMsgs and replaceMessages
 * replace it. Each PatchProxy-backed method first offers the call to a PatchProxy hook and returns
 * the hook's result when one handles it. A separate list of common payloads is kept apart from the
 * pages; the setItems(ArrayList) overload sets that list and leaves the pages unchanged.
 */
package app.chat.media;

import android.view.View;
import android.view.ViewGroup;

import app.config2.SwitchConfigManagerImpl;
import app.config3.LayoutIds;
import app.message.media.MediaPresenterGroup;
import app.pager.ItemPagerAdapter;
import app.pager.PageHolder;
import app.view.ViewInflater;

import com.kuaishou.merchant.message.chat.mediadetail.image.ImageMsgDetailPresenter;
import com.kuaishou.merchant.message.chat.mediadetail.image.ImageOcrPresenter;
import com.kuaishou.merchant.message.chat.mediadetail.image.MediaPreviewPresenter;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.VideoMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.ArrayList;
import java.util.List;

public class MediaMsgAdapter extends ItemPagerAdapter<KwaiMsg> {
    /**
     * Null until setItems(ArrayList) is called; getCommonPayloads returns it as stored.
     */
    public ArrayList<Object> commonPayloads;

    @Override
    public List<Object> getCommonPayloads() {
        return commonPayloads;
    }

    public void appendMessages(List<KwaiMsg> messages) {
        // A true result means a patch handled the call, so the list is left untouched.
        if (PatchProxy.applyVoidOneRefs(messages, this, MediaMsgAdapter.class, "1")) {
            return;
        }
        // New messages go after the current last page, and notifyDataSetChanged makes the pager
        // rebuild its pages.
        items.addAll(messages);
        notifyDataSetChanged();
    }

    public void prependMessages(List<KwaiMsg> messages) {
        if (PatchProxy.applyVoidOneRefs(messages, this, MediaMsgAdapter.class, "2")) {
            return;
        }
        // Inserting at index 0 keeps the given order and shifts every current page; after
        // prepending 3 messages, the old page 0 is at position 3.
        items.addAll(0, messages);
        notifyDataSetChanged();
    }

    @Override
    public List<Object> getPayloads(KwaiMsg item) {
        // The PatchProxyResult.class sentinel means no patch handled the call, so the default
        // payloads are used.
        Object result = PatchProxy.applyOneRefs(item, this, MediaMsgAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return super.getPayloads(item);
    }

    @Override
    public PageHolder<KwaiMsg> createHolder(ViewGroup container, KwaiMsg msg, int position) {
        if (PatchProxy.isSupport(MediaMsgAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(container, msg, position, this, MediaMsgAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return (PageHolder) result;
            }
        }
        // The page type comes from the item at position, not from the msg argument.
        KwaiMsg data = getItem(position);
        View view;
        PresenterV2 presenter;
        // Image pages get the detail and preview presenters, and get the OCR presenter only when
        // the "merchant_b_cs_picture_long_press" switch is true; it defaults to false.
        if (data instanceof ImageMsg) {
            view = ViewInflater.inflate(container.getContext(), LayoutIds.imageMsgDetail);
            presenter = new PresenterV2();
            presenter.add(new ImageMsgDetailPresenter());
            presenter.add(new MediaPreviewPresenter());
            if (SwitchConfigManagerImpl.getInstance().getBooleanValue("merchant_b_cs_picture_long_press", false)) {
                presenter.add(new ImageOcrPresenter());
            }
        } else if (data instanceof VideoMsg) {
            view = ViewInflater.inflate(container.getContext(), LayoutIds.videoMsgDetail);
            presenter = new MediaPresenterGroup();
        } else {
            // Any other message type still gets a page, as a blank View with an empty presenter,
            // so page positions stay aligned with the items.
            view = new View(container.getContext());
            presenter = new PresenterV2();
        }
        return new PageHolder<>(view, presenter);
    }

    /** The message at the page position, or null out of range. */
    public KwaiMsg getMsg(int position) {
        return getItem(position);
    }

    /** Shows these messages, one page each, in place of the current ones. */
    public void setMsgs(List<KwaiMsg> messages) {
        super.setItems(messages);
    }

    /** Replaces every message with these, then refreshes all pages. */
    public void replaceMessages(List<KwaiMsg> messages) {
        super.setItems(messages);
    }

    /** Destroys the presenters of every page; the pages' views stay in the pager. */
    public void release() {
        destroyHolders();
    }

    /**
     * Stores the list as the common payloads and does not change the pages.
     */
    public void setItems(ArrayList<Object> items) {
        this.commonPayloads = items;
    }
}
