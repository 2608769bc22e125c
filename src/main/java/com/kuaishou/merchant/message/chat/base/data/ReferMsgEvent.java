/*
 * Marker type with no members; ReferMsgNoneEvent implements it.
 */
package com.kuaishou.merchant.message.chat.base.data;

public interface ReferMsgEvent  {
}
