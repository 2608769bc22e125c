/*
 * Display type codes for over-room message assets: WebP one, GIF two, PNG three, Lottie four, and
 * zero unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveOverRoomMessageDisplayInfo$DisplayType {
    public static final int GIF = 2;
    public static final int LOTTIE = 4;
    public static final int PNG = 3;
    public static final int UNKNOWN = 0;
    public static final int WEBP = 1;
}
