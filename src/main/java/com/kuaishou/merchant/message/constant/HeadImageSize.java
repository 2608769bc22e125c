package com.kuaishou.merchant.message.constant;

/** Avatar sizes of the message screens; getSize is the decoded square size in pixels. */
public enum HeadImageSize {
    SMALL(80),
    MIDDLE(120),
    BIG(200);

    private final int size;

    HeadImageSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
