package viewbinder;

import androidx.annotation.NonNull;

/**
 * The album binder map as the image-select bridge builds it: each {@link #bind} maps an abstract
 * album view binder slot to the implementation the picker instantiates.
 */
public class AccountInitTask extends AlbumViewBinderOption {
    private static final long serialVersionUID = 1L;

    /** Maps {@code binderType} to {@code implementation} and returns this map for chaining. */
    public AccountInitTask bind(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        putViewBinder(binderType, implementation);
        return this;
    }
}
