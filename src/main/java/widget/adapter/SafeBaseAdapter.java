/*
 * BaseAdapter whose observer removal ignores null and catches exceptions, so unregistering an
 * observer that was never registered only prints a stack trace.
 */
package widget.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.kwai.robust.PatchProxy;

public abstract class SafeBaseAdapter extends BaseAdapter {

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    if (PatchProxy.applyVoidOneRefs(observer, this, SafeBaseAdapter.class, "1")) {
      return;
    }
    try {
      if (observer != null) {
        super.unregisterDataSetObserver(observer);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
