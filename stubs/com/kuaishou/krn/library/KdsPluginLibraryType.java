// React-Native runtime (outside code): the kind of plugin library a KRN page's bundle is packed in.
package com.kuaishou.krn.library;

public enum KdsPluginLibraryType {
    /** The bundle ships inside the app. */
    BUILT_IN,
    /** The bundle comes as a downloaded plugin. */
    PLUGIN,
}
