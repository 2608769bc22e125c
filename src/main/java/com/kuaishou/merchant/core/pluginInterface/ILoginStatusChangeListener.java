/*
 * Callback for logout and account-info changes; both hooks default to doing nothing.
 */
package com.kuaishou.merchant.core.pluginInterface;

import com.kuaishou.merchant.core.model.AccountInfo;

public interface ILoginStatusChangeListener {
  default void onLogout() {}

  default void onLoginInfoChange(AccountInfo accountInfo) {}

}
