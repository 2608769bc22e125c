/*
 * Holds a page configuration as immutable snapshots: the constructor copies the name list and
 * every parameter map into Guava immutable collections, so later edits to the caller's lists or
 * maps do not show here.
 */
package app.page3;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.log9.PageParams;

public class PageConfig {
  public final ImmutableList<String> pageNames;
  public final PageParams pageInfo;
  public final ImmutableList<ImmutableMap<String, JsonElement>> pageParams;
  public final ImmutableList<ImmutableMap<String, JsonElement>> extraParams;

  public PageConfig(List<String> pageNames, List<Map<String, JsonElement>> pageParams,
          PageParams pageInfo, List<Map<String, JsonElement>> extraParams) {
    // Guava copyOf rejects null, so the lists, their entries, and the map keys and values must all
    // be non-null; pageInfo alone may be null.
    this.pageNames = ImmutableList.copyOf(pageNames);
    List<ImmutableMap<String, JsonElement>> builder = new ArrayList<>();
    for (Map<String, JsonElement> paramMap : pageParams) {
      builder.add(ImmutableMap.copyOf(paramMap));
    }
    this.pageParams = ImmutableList.copyOf(builder);

    this.pageInfo = pageInfo;

    List<ImmutableMap<String, JsonElement>> extraBuilder = new ArrayList<>();
    for (Map<String, JsonElement> paramMap : extraParams) {
      extraBuilder.add(ImmutableMap.copyOf(paramMap));
    }
    this.extraParams = ImmutableList.copyOf(extraBuilder);
  }
}
