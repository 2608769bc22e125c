/*
 * Shows an options picker of up to three columns for a JS bridge request and reports the choice
 * through OptionsSelectListener. The first show call seeds three selected indexes from the
 * request's defaults, builds an OptionsPickerView with a custom header layout, then loads either
 * independent columns or a linked tree of subgroups. The confirmed flag is shared between the
 * select callback and the dismiss listener, so a dismiss that follows no selection is reported as
 * a cancel. While the user scrolls, moving an earlier column resets later columns to their first
 * entry.
 */
package com.kuaishou.base_rn.bridges.model

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import res.Colors
import res.Ids
import res.Layouts
import app.resource2.ResourceUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.kuaishou.merchant.core.api.bridge.beans.JsPickerInfoParams
import com.kuaishou.merchant.core.api.bridge.beans.JsPickerInfoParams.PickerItem
import util.CollectionUtils2
import util.ScreenUtils
import ui.picker.PickerConfig

/**
 * One instance owns one picker: later show calls reuse it and ignore their new params.
 */
class JsPickerViewTwo (private val mSelectListener: OptionsSelectListener) {

    /**
     * Stays null until the first show call builds it.
     */
    private var pickerView: OptionsPickerView<PickerItem>? = null
    /**
     * These three indexes are seeded from the defaults, copied into the config, and then tracked
     * by onOptionsChanged to tell which column moved.
     */
    private var firstIndex: Int = 0
    private var secondIndex: Int = 0
    private var thirdIndex: Int = 0
    /**
     * Set by the select callback and read then reset by the dismiss listener, so each showing
     * starts unconfirmed.
     */
    private var confirmed: Boolean = false

    fun show(context: Activity, pickerInfoParams: JsPickerInfoParams) {
        if (pickerView == null) {
            // Must run before createPickerView, because the config copies the indexes when it is
            // built.
            initSelectedIndexes(pickerInfoParams)
            createPickerView(context, pickerInfoParams)
            // Runs after createPickerView, because it dereferences pickerView.
            setPickerData(pickerInfoParams)
        }
        // The soft keyboard is hidden before the picker appears.
        ScreenUtils.hideSoftInput(context)
        pickerView!!.show()
    }

    /**
     * indexOf returns -1 for a default that is not found, and Math.max clamps that to 0. Assumes
     * default holds at least mColumn entries.
     */
    private fun initSelectedIndexes(params: JsPickerInfoParams) {
        val param = params.mParam!!

        // 如果没有默认选中值，则不需要处理
        if(CollectionUtils2.isEmpty(param.mDefault)) {
            return
        }

        val datas = param.mDatas!!
        val default = param.mDefault!!

        // In flat mode, each default is looked up in its own column list. A column count outside
        // 1..3 leaves every index at 0.
        if (!param.mGroup) {
            when(param.mColumn) {
                1 -> {
                    // A default that isn't in that column becomes 0.
                    firstIndex = Math.max(0, datas[0].indexOf(default[0]))
                }
                2 -> {
                    secondIndex = Math.max(0, datas[1].indexOf(default[1]))
                    firstIndex = Math.max(0, datas[0].indexOf(default[0]))
                }
                3 -> {
                    thirdIndex = Math.max(0, datas[2].indexOf(default[2]))
                    secondIndex = Math.max(0, datas[1].indexOf(default[1]))
                    firstIndex = Math.max(0, datas[0].indexOf(default[0]))
                }
            }
        } else {
            val column = param.mColumn
            // The order matters: step 1 reads firstIndex from step 0, and step 2 reads secondIndex
            // from step 1. For example, defaults [A, X] with A at root index 2 make the search for
            // X run in datas[0][2].mSubGroup.
            for (i in 0 until column) {

                when(i) {
                    0 -> {
                        firstIndex = Math.max(0, datas[0].indexOf(default[i]))
                    }
                    1 -> {
                        secondIndex = Math.max(0, datas[0][firstIndex].mSubGroup!!.indexOf(default[i]))
                    }
                    2 -> {
                        thirdIndex = Math.max(0, datas[0][firstIndex].mSubGroup!![secondIndex].mSubGroup!!.indexOf(default[i]))
                    }
                }
            }
        }
    }

    private fun createPickerView(activity: Activity, params: JsPickerInfoParams) {
        val config = PickerConfig(1).apply {
            context = activity
            optionsSelectListener = OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, _: View ->
                confirmed = true
                mSelectListener.onOptionsSelect(options1, option2, options3)
            }
            layoutRes = Layouts.pickerview_custom_options
            customListener = CustomListener { v: View -> bindCustomLayout(params, v) }
            endGravity = 20
            backgroundColor = ResourceUtils.getColor(Colors.p_divider)
            outerTextColor = 0xff222222.toInt()
            centerTextColor = 0xff979797.toInt()
            dividerColor = 0xffcccccc.toInt()
            endMonth = 30
            startDay = -30
            endDay = 0
            lineSpacingMultiplier = 2.6f
            // The activity's content view is handed to the picker as its container.
            contentContainer =
                activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // The three selected indexes travel through the startYear, endYear and startMonth
            // fields of the config.
            startYear = firstIndex
            endYear = secondIndex
            startMonth = thirdIndex
            optionsSelectChangeListener = OnOptionsSelectChangeListener { options1: Int, option2: Int, options3: Int ->
                onOptionsChanged(options1, option2, options3)
            }
        }
        pickerView = OptionsPickerView(config)
        // Fires both for the cancel button and after a confirm. onCancel is called only when no
        // selection preceded the dismiss.
        pickerView!!.setOnDismissListener {
            if (!confirmed) {
                mSelectListener.onCancel()
            }
            confirmed = false
        }
    }

    /**
     * The cancel button only dismisses, so the dismiss listener reports it as a cancel. The
     * confirm button calls returnData before dismiss, so the selection callback can set confirmed
     * before the dismiss listener checks it.
     */
    private fun bindCustomLayout(params: JsPickerInfoParams, v: View) {
        val headerView = v.findViewById<TextView>(Ids.toolbar_title)!!
        headerView.text = params.mParam?.mHeaderText
        v.findViewById<View>(Ids.iv_cancel)!!.setOnClickListener {
            pickerView!!.dismiss()
        }
        val tvConfirm = v.findViewById<TextView>(Ids.tv_finish)!!
        tvConfirm.setOnClickListener {
            pickerView!!.returnData()
            pickerView!!.dismiss()
        }
        tvConfirm.setTextColor(
            ResourceUtils.getTextColor(Colors.confirm_text)
        )

        val param = params.mParam!!

        // 设置每个选择器的相对宽度
        val columnWidth = param.mColumnWidth
        // Weights are applied only when mColumnWidth has exactly mColumn entries. For example, 2
        // columns with widths [1, 2] give iv_left weight 1 and iv_center weight 2.
        if (columnWidth != null && columnWidth.size == param.mColumn) {
            val lp3: LinearLayout.LayoutParams
            val lp2: LinearLayout.LayoutParams
            val lp1: LinearLayout.LayoutParams

            when (columnWidth.size) {
                1 -> {
                    lp1 = v.findViewById<View>(Ids.iv_left)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp1.weight = columnWidth[0]
                }
                2 -> {
                    lp1 = v.findViewById<View>(Ids.iv_left)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp1.weight = columnWidth[0]
                    lp2 = v.findViewById<View>(Ids.iv_center)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp2.weight = columnWidth[1]
                }
                3 -> {
                    lp1 = v.findViewById<View>(Ids.iv_left)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp1.weight = columnWidth[0]
                    lp2 = v.findViewById<View>(Ids.iv_center)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp2.weight = columnWidth[1]
                    lp3 = v.findViewById<View>(Ids.iv_right)!!
                        .layoutParams as LinearLayout.LayoutParams
                    lp3.weight = columnWidth[2]
                }

            }
        }

    }

    /**
     * Grouped mode uses only datas[0] as the root and derives deeper levels from mSubGroup. Flat
     * mode takes one list per column from datas. A column count outside 1..3 returns without
     * loading any data.
     */
    private fun setPickerData(params: JsPickerInfoParams) {
        val param = params.mParam!!

        val datas = param.mDatas!!
        if (param.mGroup) {
            var options2Items: MutableList<MutableList<PickerItem>>? = null
            var options3Items: MutableList<MutableList<MutableList<PickerItem>>>? = null

            val tree0 = datas[0]
            when (param.mColumn) {
                1 -> {
                    // nothing to do
                }
                2 -> {
                    options2Items = arrayListOf()
                }
                3 -> {
                    options2Items = arrayListOf()
                    options3Items = arrayListOf()
                }
                else -> {
                    return
                }
            }

            // For each root item i, options2Items[i] is its mSubGroup, and options3Items[i][j] is
            // the mSubGroup of that item's j-th child. Each child must have a non-null mSubGroup.
            tree0.forEach {

                // 赋值二级
                options2Items?.add(it.mSubGroup!!)

                // 赋值三级
                if (options3Items != null) {
                    val second = arrayListOf<MutableList<PickerItem>>()
                    it.mSubGroup!!.forEach { elm ->
                        second.add(elm.mSubGroup!!)
                    }
                    options3Items.add(second)
                }
            }
            // The linked picker receives null for each level the column count does not use.
            pickerView!!.setPicker(tree0, options2Items, options3Items)

        } else {

            var options1Items: MutableList<PickerItem> = arrayListOf()
            var options2Items: MutableList<PickerItem>? = null
            var options3Items: MutableList<PickerItem>? = null

            when (param.mColumn) {
                1 -> {
                    options1Items = datas[0]
                }
                2 -> {
                    options1Items = datas[0]
                    options2Items = datas[1]
                }
                3 -> {
                    options1Items = datas[0]
                    options2Items = datas[1]
                    options3Items = datas[2]
                }
                else -> {
                    return
                }
            }

            // The columns are independent, so a move in one column does not change the others.
            pickerView!!.setNPicker(options1Items, options2Items, options3Items)
        }
    }

    /**
     * Handles one change per callback: a move in the first column returns early. For example,
     * moving from (1, 2, x) to first index 3 jumps to (3, 0, 0) and resets secondIndex; thirdIndex
     * is not updated. A move in the second column resets only the third column to 0.
     */
    private fun onOptionsChanged(options1: Int, option2: Int, options3: Int) {
        if (options1 != firstIndex) {
            pickerView!!.setSelectOptions(options1, 0, 0)
            firstIndex = options1
            secondIndex = 0
            return
        }
        if (option2 != secondIndex) {
            pickerView!!.setSelectOptions(options1, option2, 0)
            secondIndex = option2
        }
    }

    /**
     * onOptionsSelect receives the confirmed indexes. onCancel is called when the picker closes
     * without a confirm.
     */
    interface OptionsSelectListener {
        fun onOptionsSelect(options1: Int, option2: Int, options3: Int)
        fun onCancel()
    }

}
