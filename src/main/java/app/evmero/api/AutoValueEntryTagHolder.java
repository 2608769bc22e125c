/*
 * Concrete immutable value for EntryTagHolder: a PageTag plus a list of string-to-JsonElement
 * maps, with value-based equals, hashCode and toString, and a nested mutable builder. Instances
 * come either from the builder's autoBuild(), which refuses to build unless both properties are
 * set, or from the public constructor, which checks nothing. toBuilder() seeds a new builder with
 * the current values, so a caller can change one property and build again.
 */
package app.evmero.api;

import com.google.gson.JsonElement;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public final class AutoValueEntryTagHolder extends EntryTagHolder {
  public final PageTag pageTag;
  public final List<Map<String, JsonElement>> tagMapList;
  public AutoValueEntryTagHolder(
      PageTag pageTag,
      List<Map<String, JsonElement>> tagMapList) {
    this.pageTag = pageTag;
    this.tagMapList = tagMapList;
  }
  @Override
  public PageTag getPageTag() {
    return pageTag;
  }
  @Override
  public List<Map<String, JsonElement>> getTagMapList() {
    return tagMapList;
  }
  @Override
  public String toString() {
    // Each overridden method here first calls PatchProxy. Any result other than the
    // PatchProxyResult.class marker is cast and returned in place of the body below, so the normal
    // logic runs only when PatchProxy returns that marker.
    Object result = PatchProxy.apply(null, this, AutoValueEntryTagHolder.class, "1");
    if (result != PatchProxyResult.class) {
        return (String) result;
    }
    return "EntryTagHolder{"
        + "pageTag=" + pageTag + ", "
        + "tagMapList=" + tagMapList
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, AutoValueEntryTagHolder.class, "2");
    if (result != PatchProxyResult.class) {
        return (Boolean) result;
    }
    if (o == this) {
      return true;
    }
    // Accepts any EntryTagHolder, not only this class, and compares through its getters. It relies
    // on both fields being non-null, which the builder guarantees.
    if (o instanceof EntryTagHolder) {
      EntryTagHolder that = (EntryTagHolder) o;
      return (this.pageTag.equals(that.getPageTag()))
           && (this.tagMapList.equals(that.getTagMapList()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, AutoValueEntryTagHolder.class, "3");
    if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
    }
    // Uses the same fields as equals, so equal holders hash alike. h starts as 1 * 1000003 =
    // 1000003 and the page tag hash is XORed in. Multiplying by 1000003 again overflows int and
    // wraps (1000003 * 1000003 wraps to -721379959), and then the list hash is XORed in.
    int h = 1;
    h *= 1000003;
    h ^= this.pageTag.hashCode();
    h *= 1000003;
    h ^= this.tagMapList.hashCode();
    return h;
  }
  @Override
  public EntryTagHolder.EntryTagHolderBuilder toBuilder() {
    Object result = PatchProxy.apply(null, this, AutoValueEntryTagHolder.class, "4");
    if (result != PatchProxyResult.class) {
        return (EntryTagHolder.EntryTagHolderBuilder) result;
    }
    return new AutoValueEntryTagHolder.AutoValueEntryTagHolderBuilder(this);
  }
  public static final class AutoValueEntryTagHolderBuilder extends EntryTagHolder.EntryTagHolderBuilder {
    public PageTag pageTag;
    public List<Map<String, JsonElement>> tagMapList;
    public AutoValueEntryTagHolderBuilder() {
    }
    /**
     * Starts from the source's current values, read through its getters, so setters called
     * afterwards replace only the named property and build() yields a new holder.
     */
    public AutoValueEntryTagHolderBuilder(EntryTagHolder source) {
      this.pageTag = source.getPageTag();
      this.tagMapList = source.getTagMapList();
    }
    @Override
    public EntryTagHolder.EntryTagHolderBuilder setPageTag(PageTag pageTag) {
      Object result = PatchProxy.applyOneRefs(pageTag, this, AutoValueEntryTagHolderBuilder.class, "1");
      if (result != PatchProxyResult.class) {
          return (EntryTagHolder.EntryTagHolderBuilder) result;
      }
      // Setters reject null at once with NullPointerException, so a set property is never null.
      // Unset properties stay null until autoBuild checks them.
      if (pageTag == null) {
        throw new NullPointerException("Null pageTag");
      }
      this.pageTag = pageTag;
      return this;
    }
    @Override
    public EntryTagHolder.EntryTagHolderBuilder setTagMapList(List<Map<String, JsonElement>> tagMapList) {
      Object result = PatchProxy.applyOneRefs(tagMapList, this, AutoValueEntryTagHolderBuilder.class, "2");
      if (result != PatchProxyResult.class) {
          return (EntryTagHolder.EntryTagHolderBuilder) result;
      }
      if (tagMapList == null) {
        throw new NullPointerException("Null tagMapList");
      }
      this.tagMapList = tagMapList;
      return this;
    }
    @Override
    public List<Map<String, JsonElement>> getTagMapList() {
      Object result = PatchProxy.apply(null, this, AutoValueEntryTagHolderBuilder.class, "3");
      if (result != PatchProxyResult.class) {
          return (List<Map<String, JsonElement>>) result;
      }
      // Reading before setTagMapList, or before copying from a source, throws
      // IllegalStateException instead of returning null.
      if (tagMapList == null) {
        throw new IllegalStateException("Property \"tagMapList\" has not been set");
      }
      return tagMapList;
    }
    @Override
    public EntryTagHolder autoBuild() {
      Object result = PatchProxy.apply(null, this, AutoValueEntryTagHolderBuilder.class, "4");
      if (result != PatchProxyResult.class) {
          return (EntryTagHolder) result;
      }
      // Collects every missing name, each prefixed by a space. With neither property set, the
      // message reads "Missing required properties: pageTag tagMapList".
      String missing = "";
      if (pageTag == null) {
        missing += " pageTag";
      }
      if (tagMapList == null) {
        missing += " tagMapList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueEntryTagHolder(
          this.pageTag,
          this.tagMapList);
    }
  }
}
