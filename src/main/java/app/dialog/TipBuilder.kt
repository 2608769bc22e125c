/*
 * Collects one dialog item's settings through chained setters and turns them into a
 * DialogBuilder.DialogItem in build(). The init block sets eight Int fields to -1 to mark them as
 * unset, so build() can swap in the default and sub colors read from GlobalConfig.CONTEXT when the
 * builder is created. Most entry points first ask PatchProxy for a replacement result and return
 * it whenever it is not the PatchProxyResult class object. Call the setters before build(),
 * because build() reads the fields and also overwrites some of them.
 */
package app.dialog

import android.content.Context
import app.config.GlobalConfig
import app.theme.ColorRes
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TipBuilder {

    private var mainText: CharSequence? = null
    private var subText: CharSequence? = null
    private var iconRes = 0
    private var style = 0
    private var hasIcon = false
    private var mainTextColor = 0
    private var mainBg = 0
    private val subTextColor = GlobalConfig.CONTEXT.resources.getColor(ColorRes.SUB)
    private val subColor = ColorRes.SUB
    private var titleRes = 0
    private var subTextRes = 0
    private var secondText: CharSequence? = null
    private var secondTextRes = 0
    private var secondTextColor = 0
    private var secondBgRes = 0
    private var secondBg = 0
    private val mainColor = GlobalConfig.CONTEXT.resources.getColor(ColorRes.DEFAULT)
    private var cancelable = true
    private var visible = true
    val defaultColor = ColorRes.DEFAULT
    var buttonStyle = 0
    private var duration = 0
    private var maxLines = 5
    private var tag: Any? = null

    private val context: Context = GlobalConfig.CONTEXT

    companion object {
        @JvmStatic
        fun create(): TipBuilder {
            // Only the PatchProxyResult class object means there is no replacement; any other
            // value is returned as the builder.
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as TipBuilder
            }

            return TipBuilder()
        }
    }

    /**
     * The value -1 means "not set": build() checks mainBg and secondBg for negative values to pick
     * defaults.
     */
    init {
        mainTextColor = -1
        mainBg = -1
        iconRes = -1
        titleRes = -1
        subTextRes = -1
        secondTextRes = -1
        secondBg = -1
        secondBgRes = -1
    }

    /** The item's view type (its style). */
    fun setType(type: Int): TipBuilder {
        style = type
        return this
    }

    fun setIconRes(res: Int): TipBuilder {
        iconRes = res

        return this
    }

    fun setMainTextRes(mainTextRes: Int): TipBuilder {
        if (PatchProxy.isSupport(TipBuilder::class.java)) {
            val result = PatchProxy.applyOneRefs(mainTextRes, this, TipBuilder::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as TipBuilder
            }
        }

        // Negative ids, such as the -1 marker, leave the builder unchanged.
        if (mainTextRes < 0) {
            return this
        }

        // The text is resolved now. The same id is also stored in iconRes, which build() copies
        // into the item's which field.
        mainText = context.getResources().getText(mainTextRes)
        iconRes = mainTextRes

        return this
    }

    fun setMainText(mainTextString: String): TipBuilder {
        val result = PatchProxy.applyOneRefs(mainTextString, this, TipBuilder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as TipBuilder
        }

        mainText = mainTextString

        return this
    }

    fun setMainTextColor(color: Int): TipBuilder {
        if (PatchProxy.isSupport(TipBuilder::class.java)) {
            val result = PatchProxy.applyOneRefs(color, this, TipBuilder::class.java, "5")
            if (result !== PatchProxyResult::class.java) {
                return result as TipBuilder
            }
        }

        // Only positive ids are accepted. Storing the id in mainBg makes it non-negative, so
        // build() keeps this color instead of the default.
        if (color > 0) {
            mainTextColor = context.resources.getColor(color)
            mainBg = color
        }

        return this
    }

    fun build(): DialogBuilder.DialogItem {
        val result = PatchProxy.apply(null, this, TipBuilder::class.java, "10")
        if (result !== PatchProxyResult::class.java) {
            return result as DialogBuilder.DialogItem
        }

        val dialogItem = DialogBuilder.DialogItem()

        // Nothing was set here, so the default color id and the value resolved at construction are
        // used. For example, a fresh builder has mainBg = -1 and ends up with mainColor and
        // defaultColor.
        if (mainBg < 0) {
            mainTextColor = mainColor
            mainBg = defaultColor
        }

        // A second background still at -1 from init takes the sub color id and its resolved value.
        if (secondBg < 0) {
            secondTextRes = subTextColor
            secondBg = subColor
        }

        dialogItem.tag = tag
        dialogItem.dismissOnClick = cancelable
        dialogItem.text = mainText
        dialogItem.subtext = subText
        dialogItem.textColor = mainTextColor
        dialogItem.textColorRes = mainBg
        dialogItem.textSizeRes = titleRes
        dialogItem.which = iconRes
        dialogItem.itemTag = buttonStyle
        dialogItem.showIcon = hasIcon
        dialogItem.viewType = style
        dialogItem.dividerHeight = duration
        dialogItem.topMarginDp = maxLines
        dialogItem.detailAdjustable = visible

        // 1 is the two-row style, which requires the second text
        if (style == 1) {
            // With style 1, a null secondText makes build() throw; other styles never read these
            // detail fields.
            val detailText = secondText ?: throw RuntimeException("please check mSubText when use TWO_ROW_STYLE")
            dialogItem.detailText = detailText

            dialogItem.detailTextSize = subTextRes
            dialogItem.iconRes = secondTextColor
            dialogItem.detailTextColorRes = secondBg
            dialogItem.detailTextColor = secondTextRes
            dialogItem.detailTextSizeRes = secondBgRes
        }

        return dialogItem
    }
}
