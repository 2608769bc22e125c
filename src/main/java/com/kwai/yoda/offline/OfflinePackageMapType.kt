package com.kwai.yoda.offline

import app.offline2.ResponseInfo
import pg.a_2

/**
 * Subclassing records Map<String, ResponseInfo> in the class signature, surviving type erasure.
 */
class OfflinePackageMapType : a_2<Map<String, ResponseInfo>>()
