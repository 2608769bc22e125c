package app.config2;

import androidx.annotation.NonNull;

import com.kwai.sdk.switchconfig.SwitchConfig;

/**
 * 配置观察者
 */
public interface ConfigObserver {
   /**
    * 当配置发生变化时触发
    */
   void onConfigUpdated(String key, SwitchConfig config);

   /**
    * 当配置发生变化时触发
    */
   default void onKeyChanged(@NonNull String key) {
   }
}
