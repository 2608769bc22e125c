package com.kuaishou.proto.ds.nano

/** The share listener's name for the real-time share log. */
typealias MediaSourceManager = ShareLogPackage
