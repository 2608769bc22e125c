/*
 * Wraps a non-null list of entry-tag maps as an immutable value whose equality and hash depend
 * only on that list. The constructor rejects null, so equals and hashCode can use entryTag without
 * a null test. equals accepts any EntryTags by comparing getEntryTag results, and SerializedName
 * gives the list the JSON key entry_tag.
 */
package app.melrodor;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 页面快照模型
 */
public final class PageSnapInfo extends EntryTags {
    @SerializedName("entry_tag")
    public final ImmutableList<ImmutableMap<String, JsonElement>> entryTag;

    /**
     * Throws NullPointerException rather than storing null; because the list and its maps are
     * Guava immutable types, the held contents cannot be modified.
     */
    public PageSnapInfo(ImmutableList<ImmutableMap<String, JsonElement>> entryTag) {
        if (entryTag != null) {
            this.entryTag = entryTag;
            return;
        }
        throw new NullPointerException("Null entryTag");
    }

    @Override
    @SerializedName("entry_tag")
    public ImmutableList<ImmutableMap<String, JsonElement>> getEntryTag() {
        return this.entryTag;
    }

    @Override
    public String toString() {
        // a loaded hotfix patch may supply the result instead
        Object result = PatchProxy.apply(null, this, PageSnapInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "PageSnapInfo{entryTag=" + this.entryTag + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, PageSnapInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (o == this) {
            return true;
        }
        // Matches any EntryTags implementation whose list is equal, not only another PageSnapInfo.
        if (o instanceof EntryTags) {
            return this.entryTag.equals(((EntryTags) o).getEntryTag());
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, PageSnapInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The list's hash is xored with 1000003; for example, an empty list, whose hash is 1,
        // gives 1000002.
        return 1000003 ^ this.entryTag.hashCode();
    }
}
