/*
 * Reserves a strip below each RecyclerView item and paints a divider drawable into it. The divider
 * comes from the theme's listDivider or from setDrawable/setDividerWithScale, and heightScale
 * (never below 1) enlarges it. getItemOffsets gives each item the drawable's intrinsic height as
 * bottom offset, scaled only for the last adapter item. onDraw fills the bottom of each visible
 * child with a band of intrinsic height times heightScale. Each method first offers the call to
 * PatchProxy and skips its own body when that reports the call handled.
 */
package app.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

public class FeedBackItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final String TAG = "FeedBackItemDecoration:";
    public final Rect tempRect = new Rect();
    public float heightScale = 1.0F;

    public FeedBackItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Index 0 is listDivider, the only entry in ATTRS; when the theme lacks it the divider
        // stays null, so getItemOffsets returns zero offsets and onDraw draws nothing.
        this.divider = a.getDrawable(0);
        if (this.divider == null) {
            ShopCodebaseLog.warn(TAG, "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }

        a.recycle();
    }

    public void setDividerWithScale(Drawable d, float scale) {
        if (!PatchProxy.isSupport(FeedBackItemDecoration.class) || !PatchProxy.applyVoidTwoRefs(d, Float.valueOf(scale), this, FeedBackItemDecoration.class, "2")) {
            // The scale is clamped up to 1, so 0.5 becomes 1.0 and 1.5 stays 1.5; a null drawable
            // is then ignored by setDrawable, keeping the previous divider.
            this.heightScale = Math.max(scale, 1.0F);
            this.setDrawable(d);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, FeedBackItemDecoration.class, "4")) {
            if (this.divider == null) {
                outRect.set(0, 0, 0, 0);
            } else {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    // Truncating cast: intrinsic height 10 with scale 1.25 gives a 12 px offset,
                    // while other items get exactly 10.
                    outRect.set(0, 0, 0, (int) ((float) this.divider.getIntrinsicHeight() * this.heightScale));
                } else {
                    outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
                }

            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (!PatchProxy.applyVoidThreeRefs(c, parent, state, this, FeedBackItemDecoration.class, "3")) {
            if (parent.getLayoutManager() != null && this.divider != null) {
                // Save and restore keep the padding clip from leaking into whatever draws after
                // this decoration.
                c.save();
                int left;
                int right;
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, this.tempRect);
                    // Decorated bounds include the offsets from getItemOffsets, so bottom is the
                    // edge of the reserved strip; adding translationY keeps dividers with items
                    // that are moving.
                    int bottom = this.tempRect.bottom + Math.round(child.getTranslationY());
                    // With bottom 500, intrinsic height 2 and scale 1.5, top is 497, giving a 3 px
                    // band.
                    int top = (int) ((float) bottom - (float) this.divider.getIntrinsicHeight() * this.heightScale);
                    this.divider.setBounds(left, top, right, bottom);
                    this.divider.draw(c);
                }

                c.restore();
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        if (!PatchProxy.applyVoidOneRefs(drawable, this, FeedBackItemDecoration.class, "1")) {
            if (drawable == null) {
                ShopCodebaseLog.warn(TAG, "Drawable cannot be null.");
            } else {
                this.divider = drawable;
            }
        }
    }
}
