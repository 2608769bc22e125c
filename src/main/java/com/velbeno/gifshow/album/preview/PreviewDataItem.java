package com.velbeno.gifshow.album.preview;

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

/**
 * A preview page's two media: the selectable item of the album and the media actually shown for
 * it (the same item unless a replacement preview was set).
 */
public interface PreviewDataItem {
    ISelectableData getSelectableData();

    ISelectableData getPreviewData();
}
