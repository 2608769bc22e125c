/*
 * Shows a wheel-style options picker for a web bridge call and reports the chosen column indexes,
 * or a cancel, to the listener given at construction. show builds the picker only on its first
 * call: initSelection turns the requested default values into per-column indexes, createPicker
 * builds the view and wires its title, cancel and confirm buttons, and setPickerData loads one to
 * three columns, either as a linked group tree or as independent lists. While the wheel turns,
 * onPickerChanged keeps the stored indexes in step and resets the lower columns. The selected flag
 * links the confirm path to onPickerDismiss, so a dismiss reports a cancel only when nothing was
 * confirmed.
 */
package com.kuaishou.merchant.core.webview.bridge.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShowPickerParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShowPickerParams.PickerItem
import com.kwai.robust.PatchProxy
import util.CollectionUtils2
import util.ScreenUtils
import app.resource2.ResourceUtils
import res.BundleConfig
import merchant.webview.LayoutResources
import merchant.webview.ViewIds
import ui.picker.PickerConfig

// 滑动选择器
class JsPickerView(private val mSelectListener: OptionsSelectListener) {
    /**
     * Receives the three column indexes on confirm, or onCancel when the picker closes without a
     * confirm since the last dismiss.
     */
    interface OptionsSelectListener {
        fun onOptionsSelect(options1: Int, options2: Int, options3: Int)
        fun onCancel()
    }

    /**
     * Stays null until the first show; every later show reuses this instance, so params passed to
     * later calls are not applied.
     */
    private var pickerView: OptionsPickerView<PickerItem>? = null
    /**
     * Current index per column: initSelection seeds these, and onPickerChanged updates the first
     * two as the wheel moves.
     */
    private var firstIndex = 0
    private var secondIndex = 0
    private var thirdIndex = 0

    // set once an option is confirmed, so the following dismiss is not reported as a cancel
    private var selected = false

    fun show(context: Activity, pickerInfoParams: JsShowPickerParams) {
        // When the patch proxy call returns true, the method stops here and none of its own steps
        // run; the same guard opens the other methods and callbacks.
        if (PatchProxy.applyVoidTwoRefs(context, pickerInfoParams, this, JsPickerView::class.java, "1")) {
            return
        }

        // The order matters: createPicker reads the indexes that initSelection sets, and
        // setPickerData needs the pickerView that createPicker assigns.
        if (pickerView == null) {
            initSelection(pickerInfoParams)
            createPicker(context, pickerInfoParams)
            setPickerData(pickerInfoParams)
        }

        ScreenUtils.hideSoftInput(context)
        pickerView!!.show()
    }

    /**
     * Maps each default value to its position in the matching column, using indexOf clamped to 0.
     * For example, a column [a, b, c] with default b gives 1, and a default not found gives 0.
     */
    private fun initSelection(params: JsShowPickerParams) {
        if (PatchProxy.applyVoidOneRefs(params, this, JsPickerView::class.java, "3")) {
            return
        }

        val config = params.mParam!!
        // With no defaults the indexes keep their current values, which are 0 on a fresh instance.
        if (CollectionUtils2.isEmpty(config.mDefault)) {
            return
        }

        val datas = config.mDatas!!
        val defaultValues = config.mDefault!!
        // defaultValues must hold at least mColumn entries, or indexing it throws. In single mode,
        // a column count outside 1 to 3 leaves every index unchanged.
        if (!config.mGroup) {
            // single select
            when (config.mColumn) {
                1 -> {
                    firstIndex = Math.max(0, datas[0].indexOf(defaultValues[0]))
                }
                2 -> {
                    secondIndex = Math.max(0, datas[1].indexOf(defaultValues[1]))
                    firstIndex = Math.max(0, datas[0].indexOf(defaultValues[0]))
                }
                3 -> {
                    thirdIndex = Math.max(0, datas[2].indexOf(defaultValues[2]))
                    secondIndex = Math.max(0, datas[1].indexOf(defaultValues[1]))
                    firstIndex = Math.max(0, datas[0].indexOf(defaultValues[0]))
                }
            }
        } else {
            // group select
            for (index in 0 until config.mColumn) {
                // The loop must run in order, because each lower column is looked up inside the
                // subgroup picked by the index found just before it.
                when (index) {
                    0 -> {
                        firstIndex = Math.max(0, datas[0].indexOf(defaultValues[index]))
                    }
                    1 -> {
                        // Every first-level item that gets chosen must carry a non-null mSubGroup,
                        // or the !! throws.
                        val secondData = datas[0][firstIndex].mSubGroup!!
                        secondIndex = Math.max(0, secondData.indexOf(defaultValues[index]))
                    }

                    2 -> {
                        val thirdData = datas[0][firstIndex].mSubGroup!![secondIndex].mSubGroup!!
                        thirdIndex = Math.max(0, thirdData.indexOf(defaultValues[index]))
                    }
                }
            }
        }
    }

    private fun createPicker(activity: Activity, pickerInfoParams: JsShowPickerParams) {
        if (PatchProxy.applyVoidTwoRefs(activity, pickerInfoParams, this, JsPickerView::class.java, "2")) {
            return
        }

        // Bundles all picker settings, and OptionsPickerView is built from this config at the end
        // of the method.
        val config = PickerConfig(1)
        config.context = activity
        config.optionsSelectListener = OnOptionsSelectListener select@{ options1, option2, options3, v ->
            if (PatchProxy.isSupport(JsPickerView::class.java)
                && PatchProxy.applyVoid(
                    arrayOf<Any?>(this, options1, option2, options3, v),
                    null,
                    JsPickerView::class.java,
                    "5"
                )
            ) {
                return@select
            }
            // Set before the listener is notified, so the dismiss that follows a confirm does not
            // also report onCancel.
            selected = true
            mSelectListener.onOptionsSelect(options1, option2, options3)
        }
        config.layoutRes = LayoutResources.pickerLayout
        config.customListener = CustomListener custom@{ v ->
            if (PatchProxy.applyVoidThreeRefs(pickerInfoParams, this, v, null, JsPickerView::class.java, "8")) {
                return@custom
            }
            val tvTitle = v.findViewById<TextView>(ViewIds.title)!!
            // A missing header leaves the title empty, since TextView shows no text for null.
            tvTitle.text = pickerInfoParams.mParam?.mHeaderText
            v.findViewById<View>(ViewIds.cancel)!!.setOnClickListener { clicked ->
                if (PatchProxy.applyVoidTwoRefs(this, clicked, null, JsPickerView::class.java, "6")) {
                    return@setOnClickListener
                }
                // Cancel only dismisses; selected is still false, so onPickerDismiss reports
                // onCancel.
                pickerView!!.dismiss()
            }
            (v.findViewById<View>(ViewIds.confirm) as TextView).let {
                it.setOnClickListener { clicked ->
                    if (PatchProxy.applyVoidTwoRefs(this, clicked, null, JsPickerView::class.java, "7")) {
                        return@setOnClickListener
                    }
                    // returnData hands the current wheel positions to the options select listener,
                    // which sets selected. It has to come before dismiss so the dismiss listener
                    // sees the confirmed state.
                    pickerView!!.returnData()
                    pickerView!!.dismiss()
                }
                it.setTextColor(ResourceUtils.getTextColor(BundleConfig.confirmTextColor))
                val columnWidths = pickerInfoParams.mParam!!.mColumnWidth
                // Weights apply only when one width is given per column; any other count keeps the
                // layout's own weights. For example, widths [1, 2] give the second column twice
                // the weight of the first.
                if (columnWidths != null && columnWidths.size == pickerInfoParams.mParam!!.mColumn) {
                    when (columnWidths.size) {
                        1 -> {
                            val firstColumnLayoutParams = v.findViewById<View>(ViewIds.firstColumn)!!.layoutParams as LinearLayout.LayoutParams
                            firstColumnLayoutParams.weight = columnWidths[0]
                        }
                        2 -> {
                            val secondColumnLayoutParams = v.findViewById<View>(ViewIds.secondColumn)!!.layoutParams as LinearLayout.LayoutParams
                            secondColumnLayoutParams.weight = columnWidths[1]
                            val firstColumnLayoutParams = v.findViewById<View>(ViewIds.firstColumn)!!.layoutParams as LinearLayout.LayoutParams
                            firstColumnLayoutParams.weight = columnWidths[0]
                        }
                        3 -> {
                            val thirdColumnLayoutParams = v.findViewById<View>(ViewIds.thirdColumn)!!.layoutParams as LinearLayout.LayoutParams
                            thirdColumnLayoutParams.weight = columnWidths[2]
                            val secondColumnLayoutParams = v.findViewById<View>(ViewIds.secondColumn)!!.layoutParams as LinearLayout.LayoutParams
                            secondColumnLayoutParams.weight = columnWidths[1]
                            val firstColumnLayoutParams = v.findViewById<View>(ViewIds.firstColumn)!!.layoutParams as LinearLayout.LayoutParams
                            firstColumnLayoutParams.weight = columnWidths[0]
                        }
                    }
                }
            }
        }
        config.endGravity = 20
        config.backgroundColor = ResourceUtils.getColor(BundleConfig.backgroundColor)
        config.outerTextColor = -0xdddde
        config.centerTextColor = -0x686869
        config.dividerColor = -0x333334
        config.endMonth = 30
        config.startDay = -30
        config.endDay = 0
        // 每项间距
        config.lineSpacingMultiplier = 2.6f
        // Attaches the picker to the activity's content view.
        config.contentContainer = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        config.startYear = firstIndex
        config.endYear = secondIndex
        config.startMonth = thirdIndex
        // Called on each wheel scroll, before any confirm.
        config.optionsSelectChangeListener = OnOptionsSelectChangeListener { options1, option2, options3 ->
            onPickerChanged(this, options1, option2, options3)
        }
        pickerView = OptionsPickerView(config)
        // Runs after both the cancel and the confirm buttons dismiss the picker.
        pickerView!!.setOnDismissListener {
            onPickerDismiss(this, it)
        }
    }

    /**
     * An mColumn outside 1 to 3 returns without giving the picker any data.
     */
    private fun setPickerData(params: JsShowPickerParams) {
        if (PatchProxy.applyVoidOneRefs(params, this, JsPickerView::class.java, "4")) {
            return
        }

        val config = params.mParam!!
        val datas = config.mDatas!!
        // Group mode builds nested lists from one tree in datas[0]: secondItems[i] is the subgroup
        // of first item i, and thirdItems[i][j] is the subgroup of second item j under first item
        // i. For example, A with children [A1, A2], where A1 has [x], gives secondItems [[A1,
        // A2]]; thirdItems also needs A2 to have a subgroup. Each item down to the column depth
        // must have a non-null mSubGroup.
        if (config.mGroup) {
            // Group Picker
            var secondItems: MutableList<List<PickerItem>>? = null
            var thirdItems: MutableList<List<List<PickerItem>>>? = null
            val firstItems = when (config.mColumn) {
                1 -> {
                    datas[0]
                }
                2 -> {
                    secondItems = ArrayList()
                    datas[0]
                }
                3 -> {
                    secondItems = ArrayList()
                    thirdItems = ArrayList()
                    datas[0]
                }
                else -> {
                    return
                }
            }
            firstItems.forEach { firstItem ->
                secondItems?.let {
                    it.add(firstItem.mSubGroup!!)
                }
                thirdItems?.let {
                    val subSecondItems = ArrayList<List<PickerItem>>()
                    firstItem.mSubGroup!!.forEach { secondItem ->
                        subSecondItems.add(secondItem.mSubGroup!!)
                    }
                    it.add(subSecondItems)
                }
            }
            // setPicker links the columns, so a lower column shows the children of the item chosen
            // above it.
            pickerView!!.setPicker(firstItems, secondItems, thirdItems)
        } else {
            // Single Picker
            val firstItems: List<PickerItem>
            var secondItems: List<PickerItem>? = null
            var thirdItems: List<PickerItem>? = null
            // In single mode each column is an independent list taken from datas at the same
            // position. Lower columns stay null when fewer columns are requested.
            when (config.mColumn) {
                3 -> {
                    thirdItems = datas[2]
                    secondItems = datas[1]
                    firstItems = datas[0]
                }
                2 -> {
                    secondItems = datas[1]
                    firstItems = datas[0]
                }
                1 -> {
                    firstItems = datas[0]
                }
                else -> {
                    return
                }
            }
            // setNPicker keeps the columns independent of each other.
            pickerView!!.setNPicker(firstItems, secondItems, thirdItems)
        }
    }

    /**
     * These helpers take the instance as self and are called from the listeners set up in
     * createPicker.
     */
    companion object {

        // a change in a higher column resets the selection of the columns below it
        private fun onPickerChanged(self: JsPickerView, options1: Int, option2: Int, options3: Int) {
            if (PatchProxy.isSupport(JsPickerView::class.java)
                && PatchProxy.applyVoidFourRefs(
                    self,
                    options1,
                    option2,
                    options3,
                    null,
                    JsPickerView::class.java,
                    "9"
                )
            ) {
                return
            }

            // For example, moving from (2, 1, x) to first index 4 selects (4, 0, 0), stores
            // firstIndex 4 and secondIndex 0, and returns without checking the second column.
            // thirdIndex is not updated here, and a change in only the third column does nothing.
            // The reset also runs in single mode, where the columns are not linked.
            if (options1 != self.firstIndex) {
                self.pickerView!!.setSelectOptions(options1, 0, 0)
                self.firstIndex = options1
                self.secondIndex = 0
                return
            }
            // A change in the second column alone resets only the third column to 0.
            if (option2 != self.secondIndex) {
                self.pickerView!!.setSelectOptions(options1, option2, 0)
                self.secondIndex = option2
            }
        }

        private fun onPickerDismiss(self: JsPickerView, target: Any) {
            if (PatchProxy.applyVoidTwoRefs(self, target, null, JsPickerView::class.java, "10")) {
                return
            }

            // selected is true only when a confirm came before this dismiss.
            if (!self.selected) {
                self.mSelectListener.onCancel()
            }
            // Cleared so the next show of the same picker starts unconfirmed.
            self.selected = false
        }
    }
}
