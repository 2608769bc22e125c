/*
 * Abstract value type pairing a PageTag with a list of JsonElement maps. builder() returns the
 * concrete builder with nothing set, and build() delegates to autoBuild() after the PatchProxy
 * check. Both setPageTag and setTagMapList must therefore be called first, or building throws
 * IllegalStateException.
 */
package app.evmero.api;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonElement;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

@AutoValue
public abstract class EntryTagHolder {

  public abstract PageTag getPageTag();

  public abstract List<Map<String, JsonElement>> getTagMapList();

  public static EntryTagHolder.EntryTagHolderBuilder builder() {
    Object result = PatchProxy.apply(null, null, EntryTagHolder.class, "1");
    if (result != PatchProxyResult.class) {
        return (EntryTagHolder.EntryTagHolderBuilder) result;
    }
    return new AutoValueEntryTagHolder.AutoValueEntryTagHolderBuilder();
  }

  public abstract EntryTagHolder.EntryTagHolderBuilder toBuilder();

  @AutoValue.Builder
  public abstract static class EntryTagHolderBuilder {

    public abstract EntryTagHolderBuilder setPageTag(PageTag pageTag);

    public abstract EntryTagHolderBuilder setTagMapList(List<Map<String, JsonElement>> tagMapList);

    public abstract List<Map<String, JsonElement>> getTagMapList();

    /**
     * Adds no validation of its own; all required-property checks happen in autoBuild().
     */
    public EntryTagHolder build() {
      Object result = PatchProxy.apply(null, this, EntryTagHolderBuilder.class, "4");
      if (result != PatchProxyResult.class) {
          return (EntryTagHolder) result;
      }
      return autoBuild();
    }

    public abstract EntryTagHolder autoBuild();
  }
}
