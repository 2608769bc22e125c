package com.velbeno.gifshow.album.util

import android.content.Context
import android.content.SharedPreferences
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/** Name of the preference file that remembers which album guide bubbles were shown. */
const val ALBUM_BUBBLE_PREFERENCE_NAME = "album_bubble"

/** The album's guide-bubble preferences, through the host's preference provider. */
fun getAlbumBubbleSharePreference(): SharedPreferences =
    AlbumSdkInner.getPreference().getSharePreference(
        AlbumSdkInner.getAppContext(), ALBUM_BUBBLE_PREFERENCE_NAME, Context.MODE_PRIVATE
    )
