package app.log;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The entry tags of a page: log tags that tell where the user came from. A page gets them from its
 * opener (the intent extra {@link #EXTRA_ENTRY_TAGS}, a JSON array of objects) or from
 * {@link #putEntryTags}; web pages read them over the bridge.
 */
public class EntryTagHelper {

    public static final String EXTRA_ENTRY_TAGS = "entry_tags";

    private final Map<Activity, List<Map<String, JsonElement>>> tagsByPage = new WeakHashMap<>();

    public synchronized void putEntryTags(@NonNull Activity activity, @Nullable List<Map<String, JsonElement>> tags) {
        if (tags == null) {
            tagsByPage.remove(activity);
        } else {
            tagsByPage.put(activity, new ArrayList<>(tags));
        }
    }

    /**
     * The entry tags of the page. With an entryTag name only the tags that hold that key are
     * returned. A page shown as a dialog has the tags of the activity it is shown over.
     */
    @NonNull
    public synchronized List<Map<String, JsonElement>> getEntryTags(@Nullable Activity activity,
            @Nullable String entryTag, boolean isDialog) {
        if (activity == null) {
            return Collections.emptyList();
        }
        List<Map<String, JsonElement>> tags = tagsByPage.get(activity);
        if (tags == null) {
            tags = readFromIntent(activity.getIntent());
            tagsByPage.put(activity, tags);
        }
        if (TextUtils.isEmpty(entryTag)) {
            return new ArrayList<>(tags);
        }
        List<Map<String, JsonElement>> result = new ArrayList<>();
        for (Map<String, JsonElement> tag : tags) {
            if (tag.containsKey(entryTag)) {
                result.add(tag);
            }
        }
        return result;
    }

    @NonNull
    private static List<Map<String, JsonElement>> readFromIntent(@Nullable Intent intent) {
        List<Map<String, JsonElement>> tags = new ArrayList<>();
        String json = intent == null ? null : intent.getStringExtra(EXTRA_ENTRY_TAGS);
        if (TextUtils.isEmpty(json)) {
            return tags;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            JsonArray array = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
            if (root.isJsonObject()) {
                array.add(root);
            }
            for (JsonElement element : array) {
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    Map<String, JsonElement> tag = new java.util.LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        tag.put(entry.getKey(), entry.getValue());
                    }
                    tags.add(tag);
                }
            }
        } catch (RuntimeException e) {
            // Malformed tags are ignored.
        }
        return tags;
    }
}
