// Stand-in for KRN top bar config: icons and texts of the bar.
package fv

import android.graphics.drawable.Drawable

/** What the top bar of a React Native page shows while its content is not there (icons, texts as resource ids). */
class TopBarConfig private constructor(builder: Builder) {
    val leftIcon: Drawable? = builder.leftIcon
    val title: Int = builder.title
    val subtitle: Int = builder.subtitle
    val rightText: Int = builder.rightText
    val rightIcon: Int = builder.rightIcon

    class Builder {
        internal var leftIcon: Drawable? = null
        internal var title = 0
        internal var subtitle = 0
        internal var rightText = 0
        internal var rightIcon = 0

        fun setLeftIcon(icon: Drawable?) = apply { leftIcon = icon }
        fun setTitle(resId: Int) = apply { title = resId }
        fun setSubtitle(resId: Int) = apply { subtitle = resId }
        fun setRightText(resId: Int) = apply { rightText = resId }
        fun setRightIcon(resId: Int) = apply { rightIcon = resId }
        fun build() = TopBarConfig(this)
    }
}
