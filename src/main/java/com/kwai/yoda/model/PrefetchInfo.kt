package com.kwai.yoda.model

/** One entry of an offline package's preFetchList (HybridPackageInfo), as the package list JSON gives it. */
class PrefetchInfo
