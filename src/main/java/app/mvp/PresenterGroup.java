package app.mvp;

/**
 * A presenter that holds child presenters: children added here are created, bound, unbound and
 * destroyed with it. Every PresenterV2 is one.
 */
public interface PresenterGroup<T> {

    /** Adds a child presenter and returns this group, so calls can be chained. */
    PresenterGroup<T> add(T presenter);
}
