package diff

/** The Yoda kernel's plugin holder (YodaV2.pluginHolder), made once on first use. */
class MediaSourceBinder
