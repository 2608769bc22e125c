// Stand-in for the host service that reports the Kop bundle library's load and update statistics; no bundle platform here, so it only hands the library an instance.
package com.kuaishou.kxb.plugins;

public class KwaiStatisticalService {
}
