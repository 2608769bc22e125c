/*
 * Declares an empty marker interface, giving event types one shared supertype without requiring
 * any members.
 */
package com.kuaishou.merchant.message.chat.base.data

interface ReferMsgEvent
