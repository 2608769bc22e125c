// Outside code (the RN container's package contract): a React package that describes its native
// modules to the engine up front, so they can be created lazily.
package reactpackage;

import com.facebook.react.module.model.ReactModuleInfo;

import java.util.Map;

public interface MediaSourceManager {
    /** The native modules of the package, by name. */
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
