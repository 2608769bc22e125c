/*
 * Holds one public string constant, TAG, for shared reference.
 */
package com.velbeno.gifshow.album.home.adapter;

import org.jetbrains.annotations.NotNull;

public final class AlbumAssetAdapterKt {
    @NotNull
    public static final String TAG = "AlbumAssetAdapter";
}
