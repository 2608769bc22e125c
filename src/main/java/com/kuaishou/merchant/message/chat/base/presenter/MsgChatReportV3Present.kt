/*
 * Prepares a message-report screen from a CsReportParams held in a shared holder. It copies the
 * params' limits into other shared holders, shows a notice and a buyer card when present, and
 * seeds the multi-choice sets with allowed message types, pre-checked messages and disabled ids. D
 * looks up the shared state by string keys and N finds the views. Y uses both sets of fields and
 * stops early when no params are held. Pre-checked messages are added on the main scope after 500
 * ms, and their positive times go into a sorted set.
 */
package com.kuaishou.merchant.message.chat.base.presenter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bind.ValueHolder
import res.Dimens
import app.config3.ViewIds
import app.resource2.ResourceUtils
import app.util.ViewBinder
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams
import com.kwai.performance.monitor.base.d
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifmaker.mvps.utils.observable.ObservableSet
import com.velbeno.gifshow.image.KwaiImageView
import observable.ValueObservable
import scope.Scopes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.TreeSet

class MsgChatReportV3Present : PresenterV2() {

    /**
     * Of these panels, only the reason panel is shown, and the other two are hidden, and only when
     * the params carry a non-empty notice.
     */
    private var reasonPanel: View? = null
    private var pastPeriodPanel: View? = null
    private var durationPanel: View? = null

    private var reasonLabel: TextView? = null
    private var reasonView: TextView? = null
    private var buyerCard: View? = null
    private var buyerAvatar: KwaiImageView? = null
    private var buyerName: TextView? = null
    private var buyerInfoContainer: View? = null

    /**
     * All shared holders are nullable, so every read and write goes through safe calls and
     * silently does nothing when a key was not found.
     */
    private var reportParams: ValueHolder<CsReportParams>? = null
    private var fromReportCenter: ValueHolder<Boolean>? = null
    private var choiceMsgTypes: ObservableSet<Int>? = null
    private var choiceState: ValueObservable<Int>? = null
    private var choiceMsgKeys: ObservableSet<String>? = null
    private var choiceLimit: ValueHolder<Int>? = null
    private var minSelectCount: ValueHolder<Int>? = null
    private var disabledMsgIds: ObservableSet<Long>? = null
    private var pastPeriod: ValueHolder<Long>? = null
    private var startEndDuration: ValueHolder<Long>? = null
    private var selectDurations: ValueHolder<TreeSet<Long>>? = null

    override fun D() {
        super.D()
        reportParams = R("key_cs_report_v3")
        fromReportCenter = R("IS_FROM_REPORT_CENTER")
        choiceMsgTypes = K("MSG_MULTI_CHOICE_MSG_TYPES")
        choiceState = K("MSG_MULTI_CHOICE_STATE")
        choiceMsgKeys = K("MSG_MULTI_CHOSE_MSG_LIST")
        choiceLimit = R("MSG_MULTI_CHOICE_LIMIT")
        minSelectCount = R("REPORT_V3_MSG_SELECT_MIN_COUNT")
        disabledMsgIds = K("MSG_MULTI_DISABLE_MSG_IDS")
        pastPeriod = R("REPORT_V3_PAST_PERIOD")
        startEndDuration = R("REPORT_V3_START_END_DURATION")
        selectDurations = R("REPORT_V3_MSG_SELECT_DURATION")
    }

    override fun N(view: View?) {
        super.N(view)
        reasonPanel = ViewBinder.findView(view, ViewIds.reasonPanel)
        pastPeriodPanel = ViewBinder.findView(view, ViewIds.pastPeriodPanel)
        durationPanel = ViewBinder.findView(view, ViewIds.durationPanel)

        reasonLabel = ViewBinder.findView(view, ViewIds.reasonLabel)
        reasonView = ViewBinder.findView(view, ViewIds.reasonView)
        buyerCard = ViewBinder.findView(view, ViewIds.buyerCard)
        buyerAvatar = ViewBinder.findView(view, ViewIds.buyerAvatar)
        buyerName = ViewBinder.findView(view, ViewIds.buyerName)
        buyerInfoContainer = ViewBinder.findView(view, ViewIds.buyerInfoContainer)
    }

    override fun Y() {
        super.Y()

        // Without params, nothing is bound, the report-center flag stays unset and the choice sets
        // are left untouched.
        if (reportParams?.get() == null) {
            return
        }

        fromReportCenter?.set(true)

        d(1 * 1000) {
            // Compares the selected key count with the limit held when the block runs, using 10
            // when no limit is held. For example, 10 keys with no limit gives state 2, and 3 keys
            // with a limit of 5 gives state 1.
            if ((choiceMsgKeys?.size ?: 0) >= (choiceLimit?.get() ?: 10)) {
                choiceState?.setValue(2)
            } else {
                choiceState?.setValue(1)
            }
        }

        reportParams?.let {
            val params = it.get()
            params?.let {
                // These four values overwrite whatever the holders held before.
                choiceLimit?.set(params.maxCount)
                pastPeriod?.set(params.pastPeriod)
                startEndDuration?.set(params.startEndDuration)
                minSelectCount?.set(params.selectMessageMinCount)
            }
        }

        bindReasonView()
        bindBuyerInfo()

        initChoiceMsgTypes()
    }

    private fun initChoiceMsgTypes() {
        reportParams?.let {
            val params = it.get()
            params?.let {
                // Types are added to the existing set rather than replacing it, and only when the
                // list is non-empty.
                if (it.canCheckMsgTypes?.isNotEmpty() == true) {
                    it.canCheckMsgTypes?.let { it0 ->
                        it0.forEach {
                            choiceMsgTypes?.add(it)
                        }
                    }
                }

                // The adds happen after 500 ms, so the disabled ids below are already in their set
                // before any checked message is added.
                Scopes.main.launch {
                    // apply the checked messages after a short delay
                    delay(500)
                    // Each checked message adds its unique key to the chosen set and passes its
                    // time to the sorted duration set.
                    params.checkedMsgIds?.forEach {
                        choiceMsgKeys?.add(it.uniqueString)
                        addSelectDuration(it.messageTime)
                    }
                }

                // Disabled ids are merged into the set, and nothing is removed from it.
                it.disabledMsgIds?.let { it0 -> disabledMsgIds?.addAll(it0) }
            }
        }
    }

    private fun bindReasonView() {
        val reason = reportParams?.get()?.notice
        // An empty or null notice leaves every panel in its current visibility.
        if (TextUtils.isEmpty(reason)) {
            return
        }
        reasonPanel?.setVisibility(View.VISIBLE)
        pastPeriodPanel?.setVisibility(View.GONE)
        durationPanel?.visibility = View.GONE
        reasonLabel?.visibility = View.GONE

        reasonView?.let {
            it.setVisibility(View.VISIBLE)
            it.setSelected(true)
            it.text = reportParams?.get()?.notice
        }
    }

    /**
     * The card is shown only when buyerInfo is non-null, and is otherwise left as it was.
     */
    private fun bindBuyerInfo() {
        reportParams?.get()?.buyerInfo?.let { buyInfo ->
            buyerCard?.visibility = View.VISIBLE
            buyerAvatar?.setImageURI(buyInfo.buyerAvatar)
            buyerName?.text = buyInfo.buyerName

            buyerInfoContainer?.let { container ->
                (container.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.setMargins(0, ResourceUtils.getDimensionPixelSize(Dimens.buyerInfoTopMargin), 0, 0)
                    container.layoutParams = it
                }
            }
        }
    }

    /**
     * Times go into the holder's TreeSet, which keeps them ascending and drops duplicates. Zero or
     * negative times are ignored, so 300, 0 and 300 leave just 300. When the holder holds no set,
     * nothing is stored.
     */
    private fun addSelectDuration(duration: Long) {
        if (duration <= 0) {
            return
        }

        selectDurations?.get()?.add(duration)
    }

}
