/*
 * Defines a single stateless ReferMsgEvent instance; every reference shares it, so identity
 * comparison suffices.
 */
package com.kuaishou.merchant.message.chat.base.data

object ReferMsgNoneEvent : ReferMsgEvent
