/*
 * Marker interface holding only an empty nested tag class.
 */
package com.kuaishou.merchant.message.chat.base.util.event;

public interface RxEvent {
    public static final class RxEventTag {
    }
}
