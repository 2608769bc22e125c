package com.velbeno.gifshow.album.util

/** Outcome of an album step (asset loading, preview), as reported: 0 not known yet, 1 failed, 2 done. */
enum class CommonResult(val code: Int) {
    DEFAULT(0),
    FAIL(1),
    SUCCESS(2)
}
