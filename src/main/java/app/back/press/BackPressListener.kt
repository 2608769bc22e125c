package app.back.press

/** Hears the back key; returns true when it handled the press. */
interface BackPressListener {
    fun onBackPressed(): Boolean
}
