/*
 * Stateless singleton event; use INSTANCE, though the implicit public constructor can still make
 * new copies.
 */
package com.kuaishou.merchant.message.chat.base.data;

import org.jetbrains.annotations.NotNull;

public final class ReferMsgNoneEvent implements ReferMsgEvent {
    @NotNull
    public static final ReferMsgNoneEvent INSTANCE = new ReferMsgNoneEvent();
}
