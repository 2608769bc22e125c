/*
 * Receives grid events for picker items. Clicks and pick-number taps arrive either by item or by
 * position. It also gets preview clicks, a take-photo action, and a live-photo conversion result
 * with its position.
 */
package com.velbeno.gifshow.album.home;

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

import org.jetbrains.annotations.NotNull;

public interface IPhotoPickerGridListener {
    void onMediaItemClicked(@NotNull ISelectableData selectableData);

    void onMediaItemClicked(int position);

    void onMediaItemLivePConvert(@NotNull ISelectableData selectableData, int position, boolean converted);

    void onMediaItemPreviewClicked(@NotNull ISelectableData selectableData);

    void onMediaItemTakePhoto();

    void onMediaPickNumClicked(int position);

    void onMediaPickNumClicked(@NotNull ISelectableData selectableData);

    void performMediaItemClicked(int position);
}
