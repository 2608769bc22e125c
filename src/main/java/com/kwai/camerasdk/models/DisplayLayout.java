package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

/** How a camera frame is fitted into its view: centred, scaled to the view width, or scaled to fill width and height. */
public enum DisplayLayout implements Internal.EnumLite {
    CENTER(0),
    FIX_WIDTH(1),
    FIX_WIDTH_HEIGHT(2),
    UNRECOGNIZED(-1);

    public static final int CENTER_VALUE = 0;
    public static final int FIX_WIDTH_VALUE = 1;
    public static final int FIX_WIDTH_HEIGHT_VALUE = 2;

    public static final Internal.EnumLiteMap<DisplayLayout> internalValueMap = DisplayLayout::forNumber;

    public final int value;

    DisplayLayout(int value) {
        this.value = value;
    }

    /** The constant with the wire number, or null for an unknown number. */
    public static DisplayLayout forNumber(int number) {
        switch (number) {
            case 0:
                return CENTER;
            case 1:
                return FIX_WIDTH;
            case 2:
                return FIX_WIDTH_HEIGHT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DisplayLayout> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
