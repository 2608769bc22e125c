// Outside code (layout inflater helpers): an inflater that marks the roots it inflates with a keeper tag.
package rh0

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.xmlpull.v1.XmlPullParser

object LayoutInflaterHelper {
    /**
     * A copy of [inflater] (no factory set yet) that tags each root view it inflates with
     * [keeperTag] as key; 0 or a non-resource key leaves the views untagged.
     */
    @JvmStatic
    fun wrapInflater(inflater: LayoutInflater, keeperTag: Int): LayoutInflater =
        TaggingInflater(inflater, inflater.context, keeperTag)

    private class TaggingInflater(original: LayoutInflater, context: Context, private val keeperTag: Int) :
        LayoutInflater(original, context) {

        override fun cloneInContext(newContext: Context): LayoutInflater = TaggingInflater(this, newContext, keeperTag)

        override fun inflate(parser: XmlPullParser, root: ViewGroup?, attachToRoot: Boolean): View {
            val view = super.inflate(parser, root, attachToRoot)
            if (keeperTag ushr 24 >= 2) {
                view.setTag(keeperTag, true)
            }
            return view
        }

        override fun onCreateView(name: String, attrs: android.util.AttributeSet): View {
            for (prefix in arrayOf("android.widget.", "android.webkit.", "android.app.")) {
                try {
                    return createView(name, prefix, attrs)
                } catch (e: ClassNotFoundException) {
                    // try the next package
                }
            }
            return super.onCreateView(name, attrs)
        }
    }
}
