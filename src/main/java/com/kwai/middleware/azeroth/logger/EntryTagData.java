/*
 * Holds an optional LogContext together with a list of entries, each a map from string keys to
 * Gson JSON elements, built through an AutoValue builder. The builder can take a whole list
 * through setEntries or grow one item at a time through addEntry, which relies on
 * getOrCreateEntries. JsBridgeLogger fills it from a message's entryTag array and hands it to the
 * logger's reportEntryTagList. Each method first lets PatchProxy supply a result, and runs its own
 * body only when the PatchProxyResult.class sentinel comes back.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonElement;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class EntryTagData {

  @Nullable
  public abstract LogContext getLogContext();

  public abstract List<Map<String, JsonElement>> getEntries();

  public abstract EntryTagDataBuilder toBuilder();

  public static EntryTagDataBuilder builder() {
    Object result = PatchProxy.apply(null, null, EntryTagData.class, "1");
    if (result != PatchProxyResult.class) {
      return (EntryTagDataBuilder) result;
    }

    return new AutoValue_EntryTagData.Builder();
  }

  @AutoValue.Builder public static abstract class EntryTagDataBuilder {
    public abstract EntryTagDataBuilder setLogContext(@Nullable LogContext logContext);
    public abstract EntryTagDataBuilder setEntries(List<Map<String, JsonElement>> entries);

    public abstract List<Map<String, JsonElement>> getEntries();

    @NonNull
    public final List<Map<String, JsonElement>> getOrCreateEntries() {
      Object result = PatchProxy.apply(null, this, EntryTagDataBuilder.class, "3");
      if (result != PatchProxyResult.class) {
        return (List<Map<String, JsonElement>>) result;
      }

      List<Map<String, JsonElement>> entries = null;
      try {
        entries = getEntries();
      } catch (Exception ignore) {
      }
      if (entries == null) {
        entries = new ArrayList<>();
        setEntries(entries);
      }
      return entries;
    }

    public EntryTagDataBuilder addEntry(Map<String, JsonElement> entryItem) {
      Object result = PatchProxy.applyOneRefs(entryItem, this, EntryTagDataBuilder.class, "1");
      if (result != PatchProxyResult.class) {
        return (EntryTagDataBuilder) result;
      }

      // Appends to a copy of the list; entries set earlier are kept.
      List<Map<String, JsonElement>> entries = new ArrayList<>(getOrCreateEntries());
      // Example: on a fresh builder, a first call starts from [] and stores [m1], and a second
      // call copies that list and stores [m1, m2]. A list obtained earlier from getOrCreateEntries
      // is no longer the one held by the builder.
      entries.add(entryItem);
      setEntries(entries);
      return this;
    }

    public EntryTagData build() {
      Object result = PatchProxy.apply(null, this, EntryTagDataBuilder.class, "4");
      if (result != PatchProxyResult.class) {
        return (EntryTagData) result;
      }

      // autoBuild rejects a builder whose entries were never set, because entries is not
      // @Nullable, while the log context may stay null.
      return autoBuild();
    }

    public abstract EntryTagData autoBuild();

  }

}
