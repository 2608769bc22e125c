// Stand-in for the presenter framework's observable set: a set that emits itself after every change.
package com.smile.gifmaker.mvps.utils.observable;

import androidx.annotation.NonNull;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ObservableSet<E> extends AbstractSet<E> {

    private final Set<E> set;
    private final BehaviorSubject<ObservableSet<E>> changes;

    /** Wraps the set; changes made through this object are announced. */
    public ObservableSet(@NonNull Set<E> set) {
        this.set = set;
        this.changes = BehaviorSubject.createDefault(this);
    }

    /** Emits this set now and after each change. */
    @NonNull
    public Observable<ObservableSet<E>> observable() {
        return changes.hide();
    }

    @Override
    public boolean add(E e) {
        boolean changed = set.add(e);
        if (changed) {
            changes.onNext(this);
        }
        return changed;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        boolean changed = set.addAll(c);
        if (changed) {
            changes.onNext(this);
        }
        return changed;
    }

    @Override
    public boolean remove(Object o) {
        boolean changed = set.remove(o);
        if (changed) {
            changes.onNext(this);
        }
        return changed;
    }

    @Override
    public void clear() {
        if (!set.isEmpty()) {
            set.clear();
            changes.onNext(this);
        }
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
    }

    @Override
    public int size() {
        return set.size();
    }

    /** Iterates the set; removing through the iterator is not announced. */
    @NonNull
    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }
}
