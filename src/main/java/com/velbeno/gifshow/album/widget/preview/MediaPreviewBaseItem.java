package com.velbeno.gifshow.album.widget.preview;

import android.view.View;

import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;

/**
 * One page of the media preview pager: it is bound to its page view, knows its position and
 * view binder, and reacts to being selected, scrolled to or unbound. The preview bubble calls let
 * the pager keep the bubble of the page in step with the swipe.
 */
public interface MediaPreviewBaseItem {

    int getIndex();

    void setIndex(int index);

    int getItemType();

    View getView();

    void bind(View view);

    AbsPreviewItemViewBinder getViewBinder();

    void setViewBinder(AbsPreviewItemViewBinder viewBinder);

    AlbumAssetViewModel getAlbumAssetViewModel();

    void setAlbumAssetViewModel(AlbumAssetViewModel albumAssetViewModel);

    /** Fades the selection mask of the page while the pager is dragged. */
    void handleItemMask(int visibility, float alpha);

    void selectItem();

    void unSelectItem();

    void unbind();

    void refreshPreviewItem();

    void notifyPreviewBubblePaddingShow();

    void notifyPreviewViewPagerShow();

    void changePreviewBubbleAlpha(float alpha);

    void decideBubbleVisibleIfNeed(boolean animTranslate);

    /** Shows the page's still cover after {@code delay} ms (video pages hide it while playing). */
    void showCoverDelay(long delay);
}
