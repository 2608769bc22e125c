/*
 * Computes and observes whether a BaseFragment counts as active by combining its resume state,
 * page-selection state and visibility state. The states are chosen with BitSet masks over the bit
 * indices in the companion. matchesState gives a one-time answer by walking the parentFragment
 * chain, and observeState merges the matching observables into one Boolean stream. The lazy fields
 * cache derived streams, so each pipeline is built only on first use.
 */
package com.kuaishou.merchant.core.mvp.fragment

import androidx.fragment.app.Fragment
import app.page4.PageSelectable
import app.page4.PageVisibility
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import java.util.ArrayList
import java.util.BitSet

class FragmentCompositeLifecycleState(private val fragment: BaseFragment) {
    companion object {
        /**
         * Bits 1, 3 and 5 are set, so the fragment is active only when it is resumed, every
         * PageSelectable ancestor is selected, and every PageVisibility ancestor is visible.
         */
        private val activeStates: BitSet =
            BitSet().apply {
                set(resumedState)
                set(parentPageSelectState)
                set(parentVisibleState)
            }
        val parentPageSelectSet: BitSet =
            BitSet().apply {
                set(parentPageSelectState)
            }
        val parentVisibleSet: BitSet =
            BitSet().apply {
                set(parentVisibleState)
            }
        private val resumedSet: BitSet =
            BitSet().apply {
                set(resumedState)
            }

        // Bit indices of the states checked by matchesState and observeState
        const val resumedState = 0b1
        const val pageSelectState = 0b10
        /**
         * The parent bits take precedence over the single-fragment bits. If both 3 and 2 are set,
         * only the ancestor walk is used.
         */
        const val parentPageSelectState = 0b11
        const val hiddenState = 0b100
        const val parentVisibleState = 0b101
    }

    /**
     * Each plain stream drops repeated values, and its Changed twin also skips the first distinct
     * value, so it emits transitions only.
     */
    private val observeActive: Lazy<Observable<Boolean>> = lazy {
        observeState(activeStates).distinctUntilChanged()
    }
    private val observeActiveChanged: Lazy<Observable<Boolean>> = lazy {
        observeState(activeStates).distinctUntilChanged().skip(1)
    }

    private val observeReallyVisible: Lazy<Observable<Boolean>> = lazy {
        observeState(parentVisibleSet).distinctUntilChanged()
    }
    private val observeReallyVisibleChanged: Lazy<Observable<Boolean>> = lazy {
        observeState(parentVisibleSet).distinctUntilChanged().skip(1)
    }

    private val observeReallySelect: Lazy<Observable<Boolean>> = lazy {
        observeState(parentPageSelectSet).distinctUntilChanged()
    }
    private val observeReallySelectChanged: Lazy<Observable<Boolean>> = lazy {
        observeState(parentPageSelectSet).distinctUntilChanged().skip(1)
    }

    private val observeResume: Lazy<Observable<Boolean>> = lazy {
        observeState(resumedSet).distinctUntilChanged()
    }
    private val observeResumeChanged: Lazy<Observable<Boolean>> = lazy {
        observeState(resumedSet).distinctUntilChanged().skip(1)
    }

    /**
     * The walk starts at the fragment itself and skips ancestors that do not implement
     * PageSelectable. It returns true for a null fragment or a chain with no implementers.
     */
    fun isParentPageSelected(fragment: Fragment?): Boolean {
        var parent = fragment
        while (parent != null) {
            if ((parent as? PageSelectable)?.isPageSelect == false) return false
            parent = parent.parentFragment
        }
        return true
    }

    fun isParentVisible(fragment: Fragment?): Boolean {
        var parent = fragment
        while (parent != null) {
            if ((parent as? PageVisibility)?.isVisible == false) return false
            parent = parent.parentFragment
        }
        return true
    }

    /**
     * Returns false at the first required state that fails. An empty set matches trivially.
     */
    fun matchesState(set: BitSet): Boolean {
        if (set[resumedState] && !fragment.isResumed) return false
        if (set[parentPageSelectState]) {
            if (!isParentPageSelected(fragment)) return false
        } else if (set[pageSelectState]) {
            if (!fragment.isPageSelect) return false
        }
        if (set[parentVisibleState]) {
            if (!isParentVisible(fragment)) return false
        } else if (set[hiddenState]) {
            if (fragment.isHidden) return false
        }
        return true
    }

    fun matchesParentPageSelectState(): Boolean {
        return matchesState(parentPageSelectSet)
    }

    fun getObserveReallySelect(): Observable<Boolean> {
        return observeReallySelect.value
    }

    /**
     * The check requires the fragment to be attached to a parent fragment or an activity, and
     * throws IllegalStateException otherwise. The list runs from this fragment up to the root, and
     * fragments without PageSelectable add nothing.
     */
    fun collectPageSelectObservables(): List<Observable<Boolean>> {
        if (fragment.parentFragment == null && fragment.activity == null) {
            throw IllegalStateException("必须在当前 fragment onCreate 以后调用")
        }
        val list = ArrayList<Observable<Boolean>>()
        var parent: Fragment? = fragment
        while (parent != null) {
            (parent as? PageSelectable)?.observePageSelect()?.let { list.add(it) }
            parent = parent.parentFragment
        }
        return list
    }

    fun collectParentVisibleObservables(): List<Observable<Boolean>> {
        val list = ArrayList<Observable<Boolean>>()
        var parent: Fragment? = fragment
        while (parent != null) {
            (parent as? PageVisibility)?.observeVisible()?.let { list.add(it) }
            parent = parent.parentFragment
        }
        return list
    }

    /**
     * The sources are added in this order: the resume mapping (true only on a RESUME event), then
     * the page-select sources, then the visibility sources.
     */
    fun observeState(set: BitSet): Observable<Boolean> {
        val observableList = ArrayList<Observable<Boolean>>()
        if (set[resumedState]) {
            observableList.add(fragment.lifecycle().map { it == FragmentEvent.RESUME })
        }
        if (set[parentPageSelectState]) {
            observableList.addAll(collectPageSelectObservables())
        } else if (set[pageSelectState]) {
            observableList.add(fragment.observePageSelect())
        }
        if (set[parentVisibleState]) {
            observableList.addAll(collectParentVisibleObservables())
        } else if (set[hiddenState]) {
            observableList.add(fragment.observeVisible())
        }
        // With no sources the result completes without emitting, and a single source is returned
        // as is with no DESTROY cutoff. With two or more sources, combineLatest waits for each one
        // to emit once, then emits true only when every latest value is a Boolean true. For
        // example, latest values of true and false give false. That stream ends on DESTROY.
        val observable: Observable<Boolean> = when {
            observableList.size <= 0 -> Observable.empty()
            observableList.size <= 1 -> observableList.first()
            else -> Observable.combineLatest(observableList) { it.all { i -> (i as? Boolean) ?: false } }
                .takeUntil(fragment.lifecycle().filter { it == FragmentEvent.DESTROY })
        }
        return observable
    }

    /**
     * Shares the cached observeReallySelect stream, so repeated calls return the same Observable
     * instance.
     */
    fun observeReallySelect(): Observable<Boolean> {
        return getObserveReallySelect()
    }
}
