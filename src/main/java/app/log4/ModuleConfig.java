/*
 * Immutable per-module logging settings, looked up by moduleName in LoggerFactory.getLogger; the
 * Builder collects values in public fields and build copies them into a new ModuleConfig.
 */
package app.log4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public class ModuleConfig {
  public final String moduleName;
  public final int level;
  public final long maxSize;
  public final boolean consoleEnabled;
  public final boolean compressEnabled;

  public ModuleConfig(String moduleName, int level, long maxSize, boolean consoleEnabled, boolean compressEnabled) {
    this.moduleName = moduleName;
    this.level = level;
    this.maxSize = maxSize;
    this.consoleEnabled = consoleEnabled;
    this.compressEnabled = compressEnabled;
  }

  @API(level = APIAccessLevel.PUBLIC)
  public static class Builder {
    public String moduleName;
    /**
     * Defaults are level 7, maxSize 0, both flags false and moduleName null; set the module name
     * before build, because LoggerFactory calls equals on each config's moduleName and a null one
     * throws NullPointerException there.
     */
    public int level = 7;
    public long maxSize;
    public boolean consoleEnabled = false;
    /**
     * No setter exists for compressEnabled, so it stays false unless this public field is assigned
     * directly.
     */
    public boolean compressEnabled = false;

    public Builder() {
    }

    public ModuleConfig build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (ModuleConfig)result;
      }

      return new ModuleConfig(moduleName, level, maxSize, consoleEnabled, compressEnabled);
    }

    public Builder setMaxSize(long maxSize) {
      this.maxSize = maxSize;
      return this;
    }

    public Builder setLevel(int level) {
      this.level = level;
      return this;
    }

    public Builder setConsoleEnabled(boolean consoleEnabled) {
      this.consoleEnabled = consoleEnabled;
      return this;
    }

    public Builder setModuleName(String moduleName) {
      this.moduleName = moduleName;
      return this;
    }
  }
}
