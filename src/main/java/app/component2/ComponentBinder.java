/*
 * Deprecated contract whose single bind method receives a PageComponentHost with any type
 * arguments.
 */
package app.component2;

@Deprecated
public interface ComponentBinder {

    void bind(PageComponentHost<?, ?> activity);
}
