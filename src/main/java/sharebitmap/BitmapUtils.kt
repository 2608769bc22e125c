package sharebitmap

/** The same bitmap helpers under the name the WeChat share code uses. */
typealias BitmapUtils = BitmapUtil
