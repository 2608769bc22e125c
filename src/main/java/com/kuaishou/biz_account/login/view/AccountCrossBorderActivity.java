/*
 * Shows a screen made of a layout and a titled action bar. When the screen is destroyed, it
 * broadcasts a LoginStateEvent on the RxBus so that subscribers can reload login state.
 * MultiAccountChooseActivity is one such subscriber, and it reloads its chain when the event
 * arrives.
 */
package com.kuaishou.biz_account.login.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.widget.KwaiActionBar;

import common.ActivityHelper;

import event.LoginStateEvent;

import app.account2.ThemeColors;
import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.account2.ResourceStrings;

public class AccountCrossBorderActivity extends BaseFragmentActivity {
  /**
   * Returned by getPageName as this screen's page name.
   */
  public static final String PAGE_NAME = "ACCOUNT_CROSS_BORDER";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // A patch that returns true replaces the whole method, which skips super.onCreate as well.
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AccountCrossBorderActivity.class, "1")) {
      return;
    }

    super.onCreate(savedInstanceState);
    setContentView(LoginLayouts.activity_account_cross_border);

    ActivityHelper.setStatusBar(this, 0, false);

    KwaiActionBar actionBar = findViewById(ViewIds.action_bar);
    actionBar.setTitle(ResourceStrings.account_cross_border_title);
    actionBar.setBackgroundColor(getResources().getColor(ThemeColors.action_bar_background));
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, AccountCrossBorderActivity.class, "2")) {
      return;
    }

    super.onDestroy();
    // The event is dispatched after super.onDestroy on every destroy, so listeners learn that this
    // screen has gone; the event carries no data.
    RxBus.INSTANCE.dispatch(new LoginStateEvent());
  }

  @Override
  public String getPageName() {
    return PAGE_NAME;
  }
}
