/*
 * Exposes preview state as a map between selectable items. Lifecycle-bound observers can watch
 * that map and an integer bubble-close count. It also closes an item's bubble and reports whether
 * the item was dismissed by the close cause.
 */
package com.velbeno.gifshow.album.api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPreviewExtensionViewModel {
    void closePreviewBubble(@Nullable ISelectableData selectableData);

    @NotNull
    Map<ISelectableData, ISelectableData> getPreviewDataValue();

    boolean isDismissByCloseCause(@Nullable ISelectableData selectableData);

    void observePreviewBubbleCloseCount(@NotNull LifecycleOwner lifecycleOwner, @NotNull Observer<Integer> observer);

    void observePreviewData(@NotNull LifecycleOwner lifecycleOwner,
            @NotNull Observer<Map<ISelectableData, ISelectableData>> observer);
}
