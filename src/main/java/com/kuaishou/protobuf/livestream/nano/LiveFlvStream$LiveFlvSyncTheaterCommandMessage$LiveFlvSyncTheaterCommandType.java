/*
 * Theater command codes: play is one, pause two and seek three, while zero marks an unknown
 * command. Names sort alphabetically, not by value.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveFlvSyncTheaterCommandMessage$LiveFlvSyncTheaterCommandType {
    public static final int COMMAND_PAUSE = 2;
    public static final int COMMAND_PLAY = 1;
    public static final int COMMAND_SEEK = 3;
    public static final int COMMAND_UNKNOWN = 0;
}
