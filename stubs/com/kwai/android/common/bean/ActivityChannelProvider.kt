// Outside code: the push SDK's contract for activities that receive vendor-channel clicks; names the channel they serve.
package com.kwai.android.common.bean

interface ActivityChannelProvider {
    fun getChannel(): Channel
}
