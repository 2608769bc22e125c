// Stand-in for the host service that the Kop bundle library's plugin host; no bundle platform here, so it only hands the library an instance.
package com.kuaishou.kxb.plugins;

public class KwaiPluginService {
}
