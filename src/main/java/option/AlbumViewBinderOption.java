package option;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Which view binder class the album uses for each part of its UI: an abstract binder class mapped
 * to the implementation the host wants. Parts without an entry use the album's default binder.
 * The map travels in the album's launch bundle.
 */
public class AlbumViewBinderOption implements Serializable {
    public static final String KEY_VIEW_BINDERS = "album_view_binder_option";
    private static final long serialVersionUID = 1L;

    protected final HashMap<String, String> viewBinders = new HashMap<>();

    public AlbumViewBinderOption() {
    }

    /** Uses {@code implementation} wherever the album needs a {@code binderType}. */
    public AlbumViewBinderOption putViewBinder(@NonNull Class<?> binderType, @NonNull Class<?> implementation) {
        viewBinders.put(binderType.getName(), implementation.getName());
        return this;
    }

    /** The implementation chosen for {@code binderType}, or null for the default one. */
    @Nullable
    public Class<?> getViewBinderClass(@NonNull Class<?> binderType) {
        String name = viewBinders.get(binderType.getName());
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void toBundle(@NonNull Bundle bundle) {
        bundle.putSerializable(KEY_VIEW_BINDERS, new HashMap<>(viewBinders));
    }

    /** Reads the map written by {@link #toBundle} into {@code target}. */
    @SuppressWarnings("unchecked")
    protected static <T extends AlbumViewBinderOption> T readInto(@Nullable Bundle bundle, @NonNull T target) {
        if (bundle != null) {
            Serializable saved = bundle.getSerializable(KEY_VIEW_BINDERS);
            if (saved instanceof HashMap) {
                target.viewBinders.putAll((HashMap<String, String>) saved);
            }
        }
        return target;
    }

    @NonNull
    public static AlbumViewBinderOption fromBundle(@Nullable Bundle bundle) {
        return readInto(bundle, new AlbumViewBinderOption());
    }
}
