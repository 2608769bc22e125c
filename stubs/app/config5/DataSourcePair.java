// Stand-in for the in-app notification SDK's data source: the filter (first) and view renderer (second) it asks.
package app.config5;

import inapp.InAppFilter;
import inapp.InAppRenderer;

public final class DataSourcePair {
    private final InAppFilter first;
    private final InAppRenderer second;

    private DataSourcePair(InAppFilter first, InAppRenderer second) {
        this.first = first;
        this.second = second;
    }

    public InAppFilter getFirst() {
        return first;
    }

    public InAppRenderer getSecond() {
        return second;
    }

    public static final class DataSourcePairBuilder {
        private InAppFilter first;
        private InAppRenderer second;

        public DataSourcePairBuilder setFirst(InAppFilter filter) {
            this.first = filter;
            return this;
        }

        public DataSourcePairBuilder setSecond(InAppRenderer renderer) {
            this.second = renderer;
            return this;
        }

        public DataSourcePair build() {
            return new DataSourcePair(first, second);
        }
    }
}
