package com.velbeno.gifshow.albumcontrol

/** Whether a guarded album/EXIF/media access may run: ACCESSIBLE runs it, DENY skips it. */
enum class AlbumControlState {
    ACCESSIBLE,
    DENY
}
