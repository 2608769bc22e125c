package com.velbeno.gifshow.album.util

/** Outcome of showing the album's first screen, as reported: 0 not known yet, 1 failed, 2 shown. */
enum class FirstScreenShowResult(val code: Int) {
    DEFAULT(0),
    FAIL(1),
    SUCCESS(2)
}
