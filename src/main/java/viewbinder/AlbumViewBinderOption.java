package viewbinder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The album's view binder choices as the album options and their holder see them; the same map
 * as {@link option.AlbumViewBinderOption}, which the preview page reads.
 */
public class AlbumViewBinderOption extends option.AlbumViewBinderOption {
    private static final long serialVersionUID = 1L;

    public AlbumViewBinderOption() {
    }

    @Override
    public AlbumViewBinderOption putViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        super.putViewBinder(binderType, implementation);
        return this;
    }

    @NonNull
    public static AlbumViewBinderOption fromBundle(@Nullable Bundle bundle) {
        return readInto(bundle, new AlbumViewBinderOption());
    }
}
