// Stand-in for the React-Native runtime's feature flags, set from the container's switches at start-up.
package flags

import com.facebook.react.config.KrnSnapshotExJsModel

object KrnFeatureFlags {
    @JvmField @Volatile var enableCodeCache: Boolean = true
    @JvmField @Volatile var enableSnapshot: Boolean = false
    @JvmField @Volatile var snapshotExJsModel: KrnSnapshotExJsModel = KrnSnapshotExJsModel()
    @JvmField @Volatile var nullifyCatalystInstanceOnDestroy: Boolean = true
    @JvmField @Volatile var enableJSGC: Boolean = true
    @JvmField @Volatile var enableSnapshotByV8Lite: Boolean = false
    @JvmField @Volatile var enableCodeCacheByV8Lite: Boolean = false
}
