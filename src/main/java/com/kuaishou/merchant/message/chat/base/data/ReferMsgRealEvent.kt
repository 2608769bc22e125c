/*
 * Event type that carries one KwaiMsg as a ReferMsgEvent.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.kwai.imsdk.msg.KwaiMsg

class ReferMsgRealEvent(val msg: KwaiMsg) : ReferMsgEvent
