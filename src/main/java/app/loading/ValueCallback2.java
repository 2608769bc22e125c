/*
 * Callback contract that receives a HeaderFooterAdapter through its one method.
 */
package app.loading;

import adapter.HeaderFooterAdapter;

public interface ValueCallback2 {
  void onValue(HeaderFooterAdapter adapter);
}
