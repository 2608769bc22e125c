package app.share2

/** The package of this channel's app ("" when none), as getChannelPackage gives it. */
fun String.getChannelPackage(): String = getChannelPackage(this)

/** The share activity of this channel's app ("" when none is known), as getActivityName gives it. */
fun String.getActivityName(): String = getActivityName(this)
