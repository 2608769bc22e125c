package app.share3

/** The third-party SDK hooks of a share service under the name the Weibo services use. */
typealias ThirdSdkLifecycle = ShareEventListener
