package com.velbeno.gifshow.album.vm.viewdata;

/** A selectable entry that can be played as a video. */
public interface ISelectableVideo extends ISelectableData {
}
