// Album SDK view-binder option under its bridge-facing name: the same binder map as viewbinder.AlbumViewBinderOption.
package albumoption;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Which view binder implementation the album uses for each binder slot; the same map as
 * {@link viewbinder.AlbumViewBinderOption}, so it can be handed to the album options.
 */
public class AlbumViewBinderOption extends viewbinder.AlbumViewBinderOption {
    private static final long serialVersionUID = 1L;

    @Override
    public AlbumViewBinderOption putViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        super.putViewBinder(binderType, implementation);
        return this;
    }

    /** Same as {@link #putViewBinder}. */
    public AlbumViewBinderOption bind(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        return putViewBinder(binderType, implementation);
    }

    /** Same as {@link #putViewBinder}. */
    public AlbumViewBinderOption setViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        return putViewBinder(binderType, implementation);
    }

    @NonNull
    public static AlbumViewBinderOption fromBundle(@Nullable Bundle bundle) {
        return readInto(bundle, new AlbumViewBinderOption());
    }
}
