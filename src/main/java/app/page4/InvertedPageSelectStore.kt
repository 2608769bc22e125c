/*
 * Exposes page visibility as the opposite of the selection flag, held in a subject that starts
 * true, so the page counts as visible until it is selected.
 */
package app.page4

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class InvertedPageSelectStore : PageVisibility {
    val pageStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    fun setPageSelect(selected: Boolean) {
        pageStateSubject.onNext(!selected)
    }

    override fun observeVisible(): Observable<Boolean> {
        return pageStateSubject.hide().distinctUntilChanged()
    }

    override fun observeVisibleChanged(): Observable<Boolean> {
        // skip(1) drops the value replayed on subscribe, so only later changes arrive.
        return pageStateSubject.hide().distinctUntilChanged().skip(1)
    }

    override fun isVisible(): Boolean {
        return pageStateSubject.value ?: true
    }
}
