/*
 * Points PreloadedDrawablesFixer at Huawei devices on API level 22: the target class is
 * android.content.res.HwResources, found by reflection, and the field is sPreloadedDrawablesEx.
 * The manufacturer test lower-cases Build.MANUFACTURER with Locale.ROOT, and getTargetClass and
 * matchesManufacturer first return any PatchProxy result other than PatchProxyResult.class.
 */
package beldato;

import android.os.Build;

import app.beldato.PreloadedDrawablesFixer;
import app.beldato.util.ReflectUtil;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

public class HuaweiResourcesLeakFixer extends PreloadedDrawablesFixer {
  public static final String HUAWEI_MANUFACTURER = "huawei";

  @Override
  public Class<?> getTargetClass() {
    Object result = PatchProxy.apply(null, this, HuaweiResourcesLeakFixer.class, "1");
    if (result != PatchProxyResult.class) {
      return (Class<?>) result;
    }
    return ReflectUtil.forName("android.content.res.HwResources");
  }

  @Override
  public String getFieldName() {
    return "sPreloadedDrawablesEx";
  }

  @Override
  public boolean matchesManufacturer() {
    Object result = PatchProxy.apply(null, this, HuaweiResourcesLeakFixer.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals(HUAWEI_MANUFACTURER);
  }

  @Override
  public boolean matchesSdkVersion() {
    return Build.VERSION.SDK_INT == 22;
  }
}
