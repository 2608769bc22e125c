/*
 * Configures AbTestManager at startup with log switches read from SwitchConfigManagerImpl, marks
 * it not ready, and when SystemUtil.D() returns true installs a value provider that answers
 * lookups with their defaults.
 */
package app.init;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.experiment.logger.LogEventHelper;
import com.velbeno.utility.Log;
import com.velbeno.utility.SystemUtil;

import abvalue.AbTestValue;
import abvalue.AbTestValueProvider;

import app.config2.SwitchConfigManagerImpl;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

import abtest.AbTestConfigBuilder;
import abtest.AbTestManager;

public class AbTestInit {
  public void initAbTest(@Nullable Application application){
    if (PatchProxy.applyVoidOneRefs(application,this,AbTestInit.class,"1")) {
      return ;
    }
    // Log switch and interval are read from the switch config at this moment, with false and
    // LogEventHelper.k_3 passed as defaults.
    AbTestManager.getInstance()
        .init(AbTestConfigBuilder.create()
        .enableLog(true)
        .setLogEnabled(SwitchConfigManagerImpl.getInstance().getBooleanValue("abTestEntranceLogEnable",false))
        .setLogInterval(SwitchConfigManagerImpl.getInstance().getLongValue("abTestEntranceLogInterval", LogEventHelper.k_3))
        .build());

    // setReady(false) follows init, and nothing in this method sets it back to true.
    AbTestManager.getInstance().setReady(false);
    boolean isConsoleConfigOpen = SystemUtil.D();
    if(isConsoleConfigOpen){
      AbTestManager.getInstance().setValueProvider(new AbTestValueProvider() {
        @Override
        public <T> AbTestValue<T> getValue(String key, Type type, T defaultValue) {
          Object result = PatchProxy.applyThreeRefs(key,type,defaultValue,this,getClass(),"1");
          if (result != PatchProxyResult.class) {
            return (AbTestValue<T>)result;
          }
          // Logs key, default and type under the Perf_log tag, then wraps the caller's default, so
          // lookups through this provider see only defaults.
          Log.g("Perf_log", "key " + key + " default value " + defaultValue + " type " + type);
          return new AbTestValue<T>(defaultValue);
        }
      });
    }
  }
}
