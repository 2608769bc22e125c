package plugin

import io.reactivex.Observable

/** The profile module as the red-dot system sees it. */
interface IProfilePlugin {

    /** Emits the number shown on the "mine" tab's badge (unread feedback replies). */
    val badgeCount: Observable<Int>
}
