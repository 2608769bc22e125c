/*
 * Base for adapters that keep their rows in a List: getCount is the list size and getItem reads
 * from it by position. The array and collection constructors copy into the fresh ArrayList, the
 * List constructor adopts the passed list as is, and all three reject null.
 */
package widget.adapter;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 使用List存储列表数据适配器基类
 */
public abstract class ListBaseAdapter<T> extends SafeBaseAdapter {
  public boolean hasStableIds;
  public List<T> items = new ArrayList<>();

  public ListBaseAdapter() {
  }

  public ListBaseAdapter(@NonNull T[] items) {
    if (items == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    this.items.addAll(Arrays.asList(items));
  }

  public ListBaseAdapter(@NonNull List<T> items) {
    if (items == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    // Keeps the caller's List itself rather than a copy, so later changes made through that list
    // show up in the adapter.
    this.items = items;
  }

  public ListBaseAdapter(@NonNull Collection<T> items) {
    if (items == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    this.items.addAll(items);
  }

  @Override
  public int getCount() {
    Object result = PatchProxy.apply(null, this, ListBaseAdapter.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return items.size();
  }

  @Override
  public T getItem(int position) {
    if (PatchProxy.isSupport(ListBaseAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, ListBaseAdapter.class, "2");
      if (result != PatchProxyResult.class) {
        return (T) result;
      }
    }
    // Out-of-range positions give null instead of throwing: with three items, -1 and 3 both return
    // null, and 2 returns the last item.
    return (position < 0) || (position >= items.size()) ? null : items.get(position);
  }
}
