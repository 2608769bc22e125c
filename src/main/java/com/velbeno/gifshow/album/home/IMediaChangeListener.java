/*
 * Single callback reporting a media change with a boolean flag.
 */
package com.velbeno.gifshow.album.home;

public interface IMediaChangeListener {
    void onMediaChange(boolean changed);
}
