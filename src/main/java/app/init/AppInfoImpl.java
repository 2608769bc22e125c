/*
 * Describable implementation that reports the application's package name, from
 * App.Companion.requireInstance(), as its label, summary and description, and answers isVisible
 * with true and isEnabled with false.
 */
package app.init;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import reactive.Describable;

public class AppInfoImpl implements Describable {
  @Override
  public String getLabel() {
    // Each string getter passes its own tag ("1", "2", "3") to PatchProxy.apply, and a result
    // other than PatchProxyResult.class is returned in place of the package name.
    Object result = PatchProxy.apply(null,this,AppInfoImpl.class,"1");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }
    return App.Companion.requireInstance().getApplication().getPackageName();
  }

  @Override
  public String getSummary() {
    Object result = PatchProxy.apply(null,this,AppInfoImpl.class,"2");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }
    return App.Companion.requireInstance().getApplication().getPackageName();
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public String getDescription() {
    Object result = PatchProxy.apply(null,this, AppInfoImpl.class,"3");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }

    return App.Companion.requireInstance().getApplication().getPackageName();
  }

  @Override
  public boolean isEnabled() {
    return false;
  }
}
