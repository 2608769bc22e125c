// Stand-in for the host service that asks the bundle server for bundle updates; no bundle platform here, so it only hands the library an instance.
package com.kuaishou.kxb.plugins;

public class KwaiUpdateApiService {
}
