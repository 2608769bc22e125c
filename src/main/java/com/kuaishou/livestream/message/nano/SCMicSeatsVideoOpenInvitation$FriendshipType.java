/*
 * Int codes for the relationship in a video open invitation; the numbers match the mic seat
 * invitation codes.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCMicSeatsVideoOpenInvitation$FriendshipType {

    int UNKNOWN = 0;

    int FANS = 1;
    int FRIEND = 2;
    int AUDIENCE = 3;
}
