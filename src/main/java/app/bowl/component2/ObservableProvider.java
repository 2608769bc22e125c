/*
 * Supplies a raw data Observable and a raw ObservableTransformer, both without type arguments.
 */
package app.bowl.component2;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public interface ObservableProvider {
    Observable getDataObservable();

    ObservableTransformer getTransformer();

}
