// Stand-in for the shared value-holder base: one mutable value of type T.
package holder;

import androidx.annotation.Nullable;

public class BaseHolder<T> {

    @Nullable
    public T value;

    public BaseHolder() {
    }

    public BaseHolder(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T get() {
        return value;
    }

    public void set(@Nullable T value) {
        this.value = value;
    }
}
