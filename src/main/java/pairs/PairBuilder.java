package pairs;

import kotlin.Pair;

/** Builds Kotlin pairs from Java. */
public final class PairBuilder {

    private PairBuilder() {
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
