/*
 * AutoValue value type holding a list of string-to-JsonElement maps under the entry_tag JSON key,
 * with CopyAnnotations carrying that SerializedName onto the generated class. create returns the
 * PatchProxy result when it differs from the PatchProxyResult.class sentinel, and otherwise wraps
 * the list in a new PageSnapInfo.
 */
package app.melrodor;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@AutoValue
public abstract class EntryTags {
    @SerializedName("entry_tag")
    @AutoValue.CopyAnnotations
    public abstract ImmutableList<ImmutableMap<String, JsonElement>> getEntryTag();

    public static EntryTags create(ImmutableList<ImmutableMap<String, JsonElement>> entryTags) {
        Object result = PatchProxy.applyOneRefs(entryTags, null, EntryTags.class, "1");
        if (result != PatchProxyResult.class) {
            return (EntryTags) result;
        }
        return new PageSnapInfo(entryTags);
    }
}
