/*
 * Search field view that inflates its own layout and pairs an EditText with a clear button. Typing
 * shows or hides the button. Clearing the text also fires the search editor action, so the
 * listener set through setOnEditorActionListener runs again with an empty query.
 */
package com.kwai.kop.debug.uicomponents

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kopdebug.R

class SearchBox : LinearLayout {

  private lateinit var mSearchEditText: EditText
  private lateinit var mClearButton: ImageView

  constructor(context: Context?) : super(context) {
    initView()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initView()
  }

  constructor(
      context: Context?,
      attrs: AttributeSet?,
      defStyle: Int
  ) : super(context, attrs, defStyle) {
    initView()
  }

  private fun initView() {
    // Passing this as root attaches the layout to the box and returns the box, so the lookups
    // below search inside it.
    val rootView = inflate(context, R.layout.search_box, this)
    mSearchEditText = rootView.findViewById(R.id.searchBundleEt)!!
    mClearButton = rootView.findViewById(R.id.clearButton)!!
    mClearButton.setOnClickListener {
      mSearchEditText.setText("")
      // Triggers the editor action listener just as pressing search would, with the text now
      // empty.
      mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }
    mSearchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun afterTextChanged(editable: Editable?) {
        // INVISIBLE rather than GONE keeps the button's space reserved.
        mClearButton.visibility = if (editable.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
      }
    })
  }

  val text: String
    get() = mSearchEditText.text.toString()

  fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
    mSearchEditText.setOnEditorActionListener(listener)
  }
}
