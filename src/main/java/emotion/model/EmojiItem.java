package emotion.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One emoji as the recent-emoji cache keeps it: its text code, its server id and the CDN urls of
 * its picture.
 */
public class EmojiItem {

    @Nullable public String code;
    @Nullable public String id;
    @NonNull public List<CDNUrl> urls;

    public EmojiItem(@Nullable String code, @Nullable String id, @Nullable List<CDNUrl> urls) {
        this.code = code;
        this.id = id;
        this.urls = urls != null ? urls : Collections.emptyList();
    }

    /** A copy whose url list is its own, so later changes to the source do not reach it. */
    @NonNull
    public static EmojiItem copyOf(@NonNull EmojiItem item) {
        return new EmojiItem(item.code, item.id, new ArrayList<>(item.urls));
    }

    @Override
    public String toString() {
        return "EmojiItem{code=" + code + ", id=" + id + ", urls=" + urls.size() + "}";
    }
}
