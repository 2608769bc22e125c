package com.kwai.video.waynelive

/** What a live pre-pull fetches: audio only, or video as well (video last). The code is what the player reports. */
enum class LivePlayerPrePullType(val code: Int) {
    AudioOnly(0),
    VideoLast(1)
}
