/*
 * Holds one public string constant, TAG, for shared reference.
 */
package com.velbeno.gifshow.album.home.holder;

import org.jetbrains.annotations.NotNull;

public final class AlbumHeaderViewHolderKt {
    @NotNull
    public static final String TAG = "AlbumHeaderViewHolder";
}
