/*
 * Fills an activity's title bar, which has a left image button, a right slot and a title text
 * view, each found by a fixed id. setTitleBarRes turns a string resource into text and calls
 * setTitleBar, which finds the views and passes them to bindViews. bindViews sets the left icon
 * and the title, and hands the right slot to setRightIcon, which can also be called on its own. If
 * PatchProxy takes the call, each method returns without touching any view.
 */
package app.album.titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.R

object TitleBarHelper {

    fun setTitleBarRes(
        activity: Activity, drawableId1: Int, drawableId2: Int, titleId: Int
    ) {
        if (PatchProxy.isSupport(TitleBarHelper::class.java)
            && PatchProxy.applyVoidFourRefs(
                activity, drawableId1, drawableId2, titleId,
                this, TitleBarHelper::class.java, "3")) {
            return
        }
        // getString throws if titleId is not a string resource, so 0 cannot mean no title here;
        // pass null to setTitleBar for that.
        setTitleBar(activity, drawableId1, drawableId2, activity.getString(titleId))
    }

    fun setTitleBar(
        activity: Activity, drawableId1: Int, drawableId2: Int, title: CharSequence?
    ) {
        if (PatchProxy.isSupport(TitleBarHelper::class.java)
            && PatchProxy.applyVoidFourRefs(
                activity, drawableId1, drawableId2, title,
                this, TitleBarHelper::class.java, "4")) {
            return
        }
        // An id missing from the layout gives a null view, and bindViews then leaves that slot
        // untouched.
        bindViews(
            activity.findViewById(R.id.left_btn),
            activity.findViewById<View>(R.id.right_btn),
            activity.findViewById(R.id.title_tv),
            drawableId1, drawableId2, title
        )
    }

    private fun bindViews(
        leftView: View?, rightView: View?, titleView: View?,
        drawableId1: Int, drawableId2: Int, title: CharSequence?
    ) {
        if (PatchProxy.isSupport(TitleBarHelper::class.java)
            && PatchProxy.applyVoid(arrayOf(leftView, rightView, titleView, drawableId1, drawableId2, title),
                this, TitleBarHelper::class.java, "6")) {
            return
        }
        if (leftView != null) {
            val leftBtn = leftView as ImageButton
            // Only a positive id shows the icon. Zero or a negative id hides the button with
            // INVISIBLE, so it still takes its place in the layout.
            if (drawableId1 > 0) {
                leftBtn.setImageResource(drawableId1)
                leftBtn.visibility = View.VISIBLE
            } else {
                leftBtn.visibility = View.INVISIBLE
            }
        }
        setRightIcon(rightView, drawableId2)
        if (titleView != null) {
            if (titleView is TextView) {
                // A null title clears any old text, and the view is still shown.
                if (title != null) {
                    titleView.text = title
                } else {
                    titleView.text = ""
                }
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * @param drawableId 0 means not show icon
     */
    fun setRightIcon(view: View?, drawableId: Int) {
        // An ImageButton gets drawableId as an image. A FrameLayout instead gets drawableId read
        // as a string resource into its right_tv child. Any other view, or null, is left as it is.
        if (PatchProxy.isSupport(TitleBarHelper::class.java)
            && PatchProxy.applyVoidTwoRefs(view, drawableId, this, TitleBarHelper::class.java, "5")) {
            return
        }
        if (view is ImageButton) {
            if (drawableId > 0) {
                view.setImageResource(drawableId)
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        } else if (view is FrameLayout) {
            val rightTv = view.findViewById<TextView>(R.id.right_tv)
            // If right_tv is missing or the id is not positive, the whole frame is hidden.
            if (rightTv != null && drawableId > 0) {
                rightTv.setText(drawableId)
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
