package com.velbeno.gifshow.album.vm.viewdata;

import java.io.Serializable;

/** An entry the album can show, select and pass back to its caller. */
public interface ISelectableData extends Serializable {

    String getPath();

    long getDuration();

    long getClipDuration();

    void setClipDuration(long clipDuration);

    long getSize();

    int getWidth();

    int getHeight();

    int getPosition();

    boolean isVideoType();

    DataType getDataType();

    String getTypeLoggerStr();

    /** Width over height, or 0 when the size is unknown. */
    default float getRatio() {
        int h = getHeight();
        return h <= 0 ? 0f : (float) getWidth() / h;
    }

    /** Ratio used when extra (host supplied) media share the preview; the plain ratio here. */
    default float getRatioWithExtraMedia() {
        return getRatio();
    }

    /** Same underlying item (identity for list diffing). */
    boolean objectEquals(Object other);

    /** Same content (no rebind needed). */
    boolean contentEquals(Object other);

    /** The path to decode for previews; items that carry an extra media file return that file. */
    default String getPathWithExtraMedia() {
        return getPath();
    }

    /** True for items whose file need not exist on disk (for example remote or generated media). */
    default boolean canSkipFileValidCheck() {
        return false;
    }
}
