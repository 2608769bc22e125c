package album;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Which view binder implementation the album uses for each binder slot; the same map as
 * {@link viewbinder.AlbumViewBinderOption} (through the bridge-facing
 * {@link albumoption.AlbumViewBinderOption}), so it can be handed to the album options and to the
 * Yoda image bridge.
 */
public class AlbumViewBinderOption extends albumoption.AlbumViewBinderOption {
    private static final long serialVersionUID = 1L;

    public AlbumViewBinderOption() {
    }

    @Override
    public AlbumViewBinderOption putViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        super.putViewBinder(binderType, implementation);
        return this;
    }

    /** Same as {@link #putViewBinder}. */
    public AlbumViewBinderOption registerViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        return putViewBinder(binderType, implementation);
    }

    @NonNull
    public static AlbumViewBinderOption fromBundle(@Nullable Bundle bundle) {
        return readInto(bundle, new AlbumViewBinderOption());
    }
}
