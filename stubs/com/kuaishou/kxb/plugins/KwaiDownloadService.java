// Stand-in for the host service that downloads bundle files for the Kop bundle library; no bundle platform here, so it only hands the library an instance.
package com.kuaishou.kxb.plugins;

public class KwaiDownloadService {
}
