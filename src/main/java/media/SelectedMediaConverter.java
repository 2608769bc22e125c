package media;

import androidx.annotation.Nullable;

import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Turns the file paths a page says are already selected into album items. */
public final class SelectedMediaConverter {
    private SelectedMediaConverter() {}

    /** One image item per existing path, in the given order; null for no paths. */
    @Nullable
    public static ArrayList<QMedia> convert(@Nullable List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        ArrayList<QMedia> medias = new ArrayList<>();
        for (String path : paths) {
            if (path == null || path.isEmpty()) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            medias.add(new QMedia(0L, path, 0L, file.lastModified(), QMedia.TYPE_IMAGE));
        }
        return medias;
    }
}
