/*
 * Gson-mapped, serializable reminder settings: unreply intervals, a reminder switch, a page list,
 * and a new-session switch that defaults to false.
 */
package com.kuaishou.merchant.message.remind

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class MessageConfigs(
    @SerializedName("unReplyRemind")
    val unReplyRemind: ArrayList<Int>?,
    val unReplyReminderSwitch: Boolean?,
    val pageBlackList: ArrayList<String>?,
    val newSessionSwitch: Boolean = false
) : Serializable
