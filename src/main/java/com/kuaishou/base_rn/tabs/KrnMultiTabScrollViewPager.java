/*
 * A nested-scrolling view pager that rounds its own outline according to overscroll amounts. It
 * also forwards content scrolling to the scrollable view inside the current page. onOverscroll
 * takes the largest overscroll value as the corner radius and picks a Direction from which values
 * are positive. OutlineClipperImpl turns radius and direction into a rectangle pushed past the
 * view on the chosen sides, so the corners on those sides fall outside the visible area.
 * scrollContentBy and stopNestedFling both find the current page's fragment through a
 * MultiTabHost.SessionProvider adapter and search its view tree for the first
 * NestedScrollingChild2.
 */
package com.kuaishou.base_rn.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.kuaishou.merchant.core.baseview.recycler.NestedScrollViewPager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.layout.MultiTabHost;
import app.resource2.ResourceUtils;

public class KrnMultiTabScrollViewPager extends NestedScrollViewPager {

    /**
     * Plain int constants compared with == in applyDirection and onOverscroll. NONE, like any
     * value not handled there, leaves the rectangle at the view's bounds, so all four corners
     * round.
     */
    public static class Direction {
        public static int NONE = 0;
        public static int DOWN_RIGHT = 1;
        public static int DOWN_LEFT = 2;
        public static int UP_RIGHT = 3;
        public static int UP_LEFT = 4;
        public static int RIGHT = 5;
        public static int DOWN = 6;
        public static int UP = 7;
        public static int LEFT = 8;
    }

    /**
     * Hooks this pager calls around draw and dispatchDraw, on size change and on overscroll;
     * isDispatch tells the two draw passes apart.
     */
    public interface OutlineClipper {
        /**
         * 设置方向
         */
        void setDirection(int direction);

        /**
         * 绘制之前调用
         */
        void beforeDraw(Canvas canvas, boolean isDispatch);

        /**
         * 绘制之后调用
         */
        void afterDraw(Canvas canvas, boolean isDispatch);

        /**
         * 更新尺寸
         */
        void updateSize(int width, int height);

        /**
         * 设置圆角
         */
        void setRadius(float radius);

        /**
         * 初始化配置
         */
        void init();
    }

    /**
     * Clips through the view outline instead of the canvas, so beforeDraw and afterDraw do
     * nothing. As an inner class, its getWidth, getHeight, invalidateOutline, setClipToOutline and
     * setOutlineProvider calls act on the enclosing pager.
     */
    public final class OutlineClipperImpl implements OutlineClipper {

        /**
         * Outline rectangle in the pager's local coordinates. It is rebuilt from the bare size
         * before each direction or radius change, then grown by applyDirection.
         */
        public final Rect clipRect = new Rect();
        /**
         * Corner radius in pixels, and also the distance applyDirection pushes edges outward.
         */
        public float radius = 0;
        public int direction;

        public final ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                // Reads clipRect and radius each time the outline is queried, so changes only show
                // after invalidateOutline.
                outline.setRoundRect(clipRect, radius);
            }
        };

        @Override
        public void setDirection(int direction) {
            if (PatchProxy.isSupport(OutlineClipperImpl.class)
                    && PatchProxy.applyVoidOneRefs(direction, this, OutlineClipperImpl.class, "4")) {
                return;
            }
            // Resetting to the bounds first keeps repeated calls from growing the rectangle again
            // and again.
            clipRect.set(0, 0, getWidth(), getHeight());
            this.direction = direction;
            // Uses the radius already stored, which is why onOverscroll calls setRadius before
            // setDirection.
            applyDirection(direction);
            invalidateOutline();
        }

        @Override
        public void beforeDraw(Canvas canvas, boolean isDispatch) {
        }

        @Override
        public void afterDraw(Canvas canvas, boolean isDispatch) {
        }

        @Override
        public void updateSize(int width, int height) {
            if (PatchProxy.isSupport(OutlineClipperImpl.class)
                    && PatchProxy.applyVoidTwoRefs(width, height, this, OutlineClipperImpl.class, "2")) {
                return;
            }
            // Keeps the stored direction across resizes: the new bounds are grown again before
            // init installs the provider.
            this.clipRect.set(0, 0, width, height);
            applyDirection(direction);
            init();
        }

        @Override
        public void setRadius(float radius) {
            if (PatchProxy.isSupport(OutlineClipperImpl.class)
                    && PatchProxy.applyVoidOneRefs(radius, this, OutlineClipperImpl.class, "1")) {
                return;
            }
            // Resetting to the bare bounds drops any direction growth, so until setDirection runs
            // again the outline rounds all four corners.
            clipRect.set(0, 0, getWidth(), getHeight());
            this.radius = radius;
            invalidateOutline();
        }

        /**
         * 应用方向的outline
         */
        public void applyDirection(int direction) {
            if (PatchProxy.isSupport(OutlineClipperImpl.class)
                    && PatchProxy.applyVoidOneRefs(direction, this, OutlineClipperImpl.class, "5")) {
                return;
            }
            // For a 400 by 300 view with radius 24, DOWN_RIGHT gives (0, 0, 424, 324). The right
            // and bottom corners lie outside the view, so only the top-left corner shows rounded.
            // The float-to-int casts drop fractional pixels.
            if (direction == Direction.DOWN_RIGHT) {
                clipRect.set(clipRect.left, clipRect.top, (int) (clipRect.right + radius), (int) (clipRect.bottom + radius));
            } else if (direction == Direction.DOWN_LEFT) {
                clipRect.set((int) (clipRect.left - radius), clipRect.top, clipRect.right, (int) (clipRect.bottom + radius));
            } else if (direction == Direction.UP_RIGHT) {
                clipRect.set(clipRect.left, (int) (clipRect.top - radius), (int) (clipRect.right + radius), clipRect.bottom);
            } else if (direction == Direction.UP_LEFT) {
                clipRect.set((int) (clipRect.left - radius), (int) (clipRect.top - radius), clipRect.right, clipRect.bottom);
            } else if (direction == Direction.DOWN) {
                clipRect.set(clipRect.left, clipRect.top, clipRect.right, (int) (clipRect.bottom + radius));
            } else if (direction == Direction.UP) {
                clipRect.set(clipRect.left, (int) (clipRect.top - radius), clipRect.right, clipRect.bottom);
            } else if (direction == Direction.RIGHT) {
                clipRect.set(clipRect.left, clipRect.top, (int) (clipRect.right + radius), clipRect.bottom);
            } else if (direction == Direction.LEFT) {
                clipRect.set((int) (clipRect.left - radius), clipRect.top, clipRect.right, clipRect.bottom);
            }
        }

        @Override
        public void init() {
            if (PatchProxy.applyVoid(null, this, OutlineClipperImpl.class, "3")) {
                return;
            }
            // Without clip-to-outline the outline would not clip drawing; it is enabled only here,
            // and init runs from updateSize.
            setClipToOutline(true);
            setOutlineProvider(outlineProvider);
        }
    }


    public KrnMultiTabScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public KrnMultiTabScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Declared as the interface but always an OutlineClipperImpl bound to this pager.
     */
    public final OutlineClipper outlineClipper = new OutlineClipperImpl();

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(KrnMultiTabScrollViewPager.class)
                && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, KrnMultiTabScrollViewPager.class, "3")) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the new size explicitly; this is also the point where outline clipping and the
        // provider are installed.
        outlineClipper.updateSize(w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, KrnMultiTabScrollViewPager.class, "2")) {
            return;
        }
        // Both draw passes wrap the parent's work in the clipper hooks, which are empty in
        // OutlineClipperImpl.
        outlineClipper.beforeDraw(canvas, true);
        super.dispatchDraw(canvas);
        outlineClipper.afterDraw(canvas, true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, KrnMultiTabScrollViewPager.class, "1")) {
            return;
        }
        outlineClipper.beforeDraw(canvas, false);
        super.draw(canvas);
        outlineClipper.afterDraw(canvas, false);
    }

    /***
     * 根据越界滚动量修改圆角大小及方向
     */
    public void onOverscroll(double overScrollMinimum, double overScrollMaximum, double overScrollBottomMinimum, double overScrollBottomMaximum, double relativelyOverScroll) {
        if (PatchProxy.isSupport(KrnMultiTabScrollViewPager.class)
                && PatchProxy.applyVoid(new Object[]{overScrollMinimum, overScrollMaximum, overScrollBottomMinimum,
                overScrollBottomMaximum,
                relativelyOverScroll}, this, KrnMultiTabScrollViewPager.class, "8")) {
            return;
        }
        // 计算哪个方向最大
        double radius = overScrollMinimum;
        radius = Math.max(radius, overScrollMaximum);
        radius = Math.max(radius, overScrollBottomMinimum);
        radius = Math.max(radius, overScrollBottomMaximum);
        radius = Math.max(radius, relativelyOverScroll);
        // The largest of the five values, read as dp, becomes the radius. For example, 0, 12, 0,
        // 0, 3 give 12 dp. It is set before the direction because setDirection reuses the stored
        // radius.
        outlineClipper.setRadius(ResourceUtils.dpToPx((float) radius));
        // Branches test signs in a fixed order, and a positive overScrollMinimum beats everything
        // else. Example: overScrollMaximum 10 and overScrollBottomMinimum 5 with the rest 0 select
        // DOWN, so only the top two corners show rounded. Unlisted combinations, such as all zero,
        // call no setDirection, so the bounds left by setRadius stay in place.
        if (overScrollMinimum > 0) {
            outlineClipper.setDirection(Direction.NONE);
        } else if (overScrollMaximum > 0 &&
                overScrollBottomMinimum <= 0 && overScrollBottomMaximum <= 0 && relativelyOverScroll <= 0) {
            outlineClipper.setDirection(Direction.DOWN_RIGHT);
        } else if (overScrollMaximum <= 0 && overScrollBottomMinimum > 0 &&
                overScrollBottomMaximum <= 0 && relativelyOverScroll <= 0) {
            outlineClipper.setDirection(Direction.DOWN_LEFT);
        } else if (overScrollMaximum <= 0 && overScrollBottomMinimum <= 0
                && overScrollBottomMaximum > 0 && relativelyOverScroll <= 0) {
            outlineClipper.setDirection(Direction.UP_RIGHT);
        } else if (overScrollMaximum <= 0 && overScrollBottomMinimum <= 0
                && overScrollBottomMaximum <= 0 && relativelyOverScroll > 0) {
            outlineClipper.setDirection(Direction.UP_LEFT);
        } else if (overScrollMaximum > 0 && overScrollBottomMinimum > 0
                && overScrollBottomMaximum <= 0 && relativelyOverScroll <= 0) {
            outlineClipper.setDirection(Direction.DOWN);
        } else if (overScrollMaximum > 0 && overScrollBottomMinimum <= 0
                && overScrollBottomMaximum > 0 && relativelyOverScroll <= 0) {
            outlineClipper.setDirection(Direction.RIGHT);
        } else if (overScrollMaximum <= 0 && overScrollBottomMinimum > 0
                && overScrollBottomMaximum <= 0 && relativelyOverScroll > 0) {
            outlineClipper.setDirection(Direction.LEFT);
        } else if (overScrollMaximum <= 0 && overScrollBottomMinimum <= 0
                && overScrollBottomMaximum > 0 && relativelyOverScroll > 0) {
            outlineClipper.setDirection(Direction.UP);
        } else if (overScrollMaximum > 0 && overScrollBottomMinimum > 0
                && overScrollBottomMaximum > 0 && relativelyOverScroll > 0) {
            outlineClipper.setDirection(Direction.NONE);
        }
    }

    /**
     * 主动停止惯性滑动。原理是找到当前page的 scrollView，发送 stop 事件。
     */
    @Override
    public void stopNestedFling() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabScrollViewPager.class, "5")) {
            return;
        }
        // Only adapters implementing MultiTabHost.SessionProvider expose the page fragment; with
        // any other adapter this does nothing.
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof MultiTabHost.SessionProvider) {
            // Only the page at getCurrentItem is affected. A null fragment, or one whose view is
            // null, yields no target.
            Fragment fragment = ((MultiTabHost.SessionProvider) adapter).getFragment(getCurrentItem());
            if (fragment != null) {
                View target = findScrollableChild(fragment.getView());
                // Any non-null result of findScrollableChild passes this check; stopNestedScroll
                // with TYPE_NON_TOUCH ends that child's non-touch nested scroll.
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }

    @Override
    public void scrollContentBy(int dx, int dy) {
        if (PatchProxy.isSupport(KrnMultiTabScrollViewPager.class)
                && PatchProxy.applyVoidTwoRefs(dx, dy, this, KrnMultiTabScrollViewPager.class, "4")) {
            return;
        }
        // The pager scrolls first, then the same dx and dy are applied to the current page's first
        // NestedScrollingChild2; a page without one is left alone.
        super.scrollContentBy(dx, dy);
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof MultiTabHost.SessionProvider) {
            Fragment fragment = ((MultiTabHost.SessionProvider) adapter).getFragment(getCurrentItem());
            if (fragment != null) {
                View target = findScrollableChild(fragment.getView());
                if (target != null) {
                    target.scrollBy(dx, dy);
                }
            }
        }
    }


    /**
     * Depth-first, parent before children: returns the root if it implements
     * NestedScrollingChild2, otherwise the first match in child-index order. An outer scrolling
     * container is therefore found before any nested inside it.
     */
    public final View findScrollableChild(View root) {
        Object result = PatchProxy.applyOneRefs(root, this, KrnMultiTabScrollViewPager.class, "6");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        if (root == null) {
            return null;
        }
        if (root instanceof NestedScrollingChild2) {
            return root;
        }

        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View foundView = findScrollableChild(viewGroup.getChildAt(i));
                if (foundView != null) {
                    return foundView;
                }
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(KrnMultiTabScrollViewPager.class)
                && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this,
                KrnMultiTabScrollViewPager.class, "7")) {
            return;
        }
        // Only IllegalStateException is caught; any other exception from the parent measure still
        // propagates.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IllegalStateException e) {
            // 忽略测量异常
        }
    }
}
