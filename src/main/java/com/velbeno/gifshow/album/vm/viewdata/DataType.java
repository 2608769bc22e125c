package com.velbeno.gifshow.album.vm.viewdata;

/** Kind of an album entry: a picture, a video, or an entry supplied by the host app. */
public enum DataType {
    IMAGE,
    VIDEO,
    CUSTOM
}
