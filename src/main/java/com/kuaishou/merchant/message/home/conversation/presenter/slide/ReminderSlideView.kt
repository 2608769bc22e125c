package com.kuaishou.merchant.message.home.conversation.presenter.slide

import android.content.Context
import android.util.AttributeSet
import com.kwai.library.widget.scrollview.HorizontalSlideView

/**
 * A conversation row that slides left to reveal its reminder actions. ReminderSlideHelper keeps at
 * most one of these open at a time.
 */
class ReminderSlideView : HorizontalSlideView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
