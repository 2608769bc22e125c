/*
 * Binds one recommended reply to a row that has a text label and a send button. Tapping send
 * passes the reply and its agentScene to the interact callback, and tapping the label appends the
 * reply to the shared input and reports an edit. D assigns the fields from K, O and J calls, N
 * binds the views and listeners, and Y writes the reply into the label, so N must run before Y
 * because it alone sets the lateinit views. Both taps publish false on panelTextShowSubject and
 * log a click event whose extra parameters come from the reply's JSON logParams.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.presenter

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import callback.InteractCallback
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordAnswer
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kwai.emotionsdk.widget.KEmojiEditText
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Type
import java.util.LinkedHashMap
import json.GsonProvider
import app.log3.ShopCodebaseLog
import reflect.TypeReference
import app.config3.ViewIds
import app.util.StatLogger2
import app.util.ViewBinder

class CMWordItemPresenter : PresenterV2() {

    var interactCallback: InteractCallback? = null
    var editTextView: KEmojiEditText? = null
    var answer: CMWordAnswer? = null

    var recommendTypeSubject: PublishSubject<Int>? = null
    var panelTextShowSubject: PublishSubject<Boolean>? = null

    /**
     * Null when recommendTypeSubject is null; it is replaced on reattach and disposed on detach,
     * so the row listens only while its view is attached.
     */
    private var recommendTypeDisposable: Disposable? = null

    lateinit var textView: TextView
    lateinit var sendButton: View

    /**
     * Starts as MODE_EDIT and then holds whatever Int recommendTypeSubject last emitted, with no
     * check against the two modes.
     */
    var panelState: Int = MODE_EDIT
    var wordModel: CMWordModel? = null

    override fun D() {
        super.D()
        // Each cast is checked at runtime, so a value of another type throws ClassCastException,
        // while a null leaves the field null and the click handlers then return early.
        interactCallback = K("INTERACT_CALLBACK") as InteractCallback?
        editTextView = K("EDIT_TEXT_VIEW") as KEmojiEditText?
        recommendTypeSubject = K("RECOMMEND_TYPE") as PublishSubject<Int>?
        wordModel = K("RECOMMEND_CM_MODEL") as CMWordModel?
        panelTextShowSubject = O("PANEL_TEXT_SHOW") as PublishSubject<Boolean>?
        answer = J(CMWordAnswer::class.java) as CMWordAnswer?
    }

    override fun N(view: View?) {
        super.N(view)

        textView = ViewBinder.findView<TextView>(view, ViewIds.tv_cm_word)
        sendButton = ViewBinder.findView(view, ViewIds.send_cm_btn)

        // The first subscription is made here, and the attach listener resubscribes only when this
        // one is missing or disposed, so the first attach does not subscribe twice.
        recommendTypeDisposable = subscribeRecommendType()
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The comparison with false is true both for a null subscription and for a
                // disposed one.
                if (recommendTypeDisposable?.isDisposed != false) {
                    recommendTypeDisposable = subscribeRecommendType()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                recommendTypeDisposable?.dispose()
            }
        })

        // 发送
        sendButton.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                if (answer == null || interactCallback == null) return

                val realAnswerText: String = answer?.answer ?: ""
                // Only a String agentScene is passed on; a missing key or a value of another type,
                // such as the number 3, becomes an empty string.
                val agentScene: String = (wordModel?.logParam?.get("agentScene") ?: "") as? String ?: ""
                interactCallback?.onSend(realAnswerText, agentScene)

                // 隐藏面板文本
                panelTextShowSubject?.onNext(false)
                reportClick(MODE_SEND)
            }
        })


        // 编辑
        textView.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                if (interactCallback == null || editTextView == null) return

                val text: Editable? = editTextView?.text
                // Puts the reply directly after the existing input with no separator, so "Hi" and
                // "thanks" give "Hithanks".
                editTextView?.setText("$text${answer?.answer}")

                val realAnswerText: String = answer?.answer ?: ""
                val agentScene: String = (wordModel?.logParam?.get("agentScene") ?: "") as? String ?: ""
                interactCallback?.onEdit(realAnswerText, agentScene)

                panelTextShowSubject?.onNext(false)
                reportClick(MODE_EDIT)
            }
        })
    }

    override fun Y() {
        super.Y()
        // When answer or its text is null, the label is set to null and shows nothing.
        textView.setText(answer?.answer ?: null)
    }

    private fun subscribeRecommendType(): Disposable? =
        recommendTypeSubject?.subscribe {
            panelState = it
        }

    fun reportClick(sendState: Int) {
        // Any sendState other than 0 or 1 logs an event with an empty name.
        val actionEvent = if (sendState == MODE_EDIT) {
            "RECOMMEND_WORD_EDIT"
        } else if (sendState == MODE_SEND) {
            "RECOMMEND_WORD_SEND"
        } else  {
            ""
        }
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // A malformed logParams string is caught and logged, and the event is still sent, then
        // with an empty parameter map.
        try {
            val logParams = answer?.logParams
            if (logParams != null && !TextUtils.isEmpty(logParams)) {
                val type: Type = object : TypeReference<Map<String, Any>>() {}.type
                val map: Map<String, Any?>? =
                    GsonProvider.gson.fromJson<Map<String, Any?>>(logParams, type)

                if (map != null) {
                    params.putAll(map)
                }
            }
        } catch (e: Exception) {
            ShopCodebaseLog.errorFormatted(
                "CMWordItemPresenter",
                "reportClickEvent error: ${e.message}"
            )
        }
        StatLogger2.logEventWithMap(
            "CONVERSATION_DETAIL",
            actionEvent,
            params
        )
    }

    companion object {
        /**
         * The send and edit handlers pass these values to reportClick to pick the event name.
         */
        const val MODE_SEND: Int = 1
        const val MODE_EDIT: Int = 0
    }
}
