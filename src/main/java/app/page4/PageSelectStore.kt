/*
 * Holds the page-selected flag in a subject that starts true; setPageSelect pushes new values, and
 * both streams drop repeated values.
 */
package app.page4

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PageSelectStore : PageSelectable {
    val pageStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    fun setPageSelect(selected: Boolean) {
        pageStateSubject.onNext(selected)
    }

    override fun isPageSelect(): Boolean {
        return pageStateSubject.value ?: true
    }

    override fun observePageSelect(): Observable<Boolean> {
        return pageStateSubject.hide().distinctUntilChanged()
    }

    /**
     * skip(1) drops the value replayed on subscribe; setting false then false emits once.
     */
    override fun observePageSelectChanged(): Observable<Boolean> {
        return pageStateSubject.hide().distinctUntilChanged().skip(1)
    }
}
