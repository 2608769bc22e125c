/*
 * Drives the preview's enter, exit, drag and dismiss animations by pushing AnimEvent values onto
 * the shared animSubject. D fills its fields from tagged values, and N finds the drag layout and
 * the pager and adds a page listener. Y installs a pre-draw hook, a back-press interceptor and the
 * drag callbacks. A back press while the pager is settling only sets pendingDismiss, and the page
 * listener emits the exit event once scrolling leaves the settling state.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.widget.DraggedFrameLayout;
import com.kuaishou.merchant.message.widget.viewpager.BaseViewPager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.gifshow.image.photodraweeview.Attacher;

import app.chat.media.MediaMsgAdapter;

import app.util.ViewBinder;

import app.config3.ViewIds;

import io.reactivex.subjects.PublishSubject;

public class MediaPreviewPresenter extends PresenterV2 {

    /**
     * Release thresholds used by onRelease: a y of at least DRAG_DISMISS_DISTANCE or a velocity of
     * at least DRAG_FLING_VELOCITY dismisses.
     */
    public static final int DRAG_DISMISS_DISTANCE = 300;
    public static final int DRAG_FLING_VELOCITY = 500;

    public long initMsgSeq;
    public MediaMsgAdapter adapter;
    public BaseViewPager viewPager;
    public DraggedFrameLayout dragLayout;
    public PublishSubject<AnimEvent> animSubject;
    public Rect originRect;
    /**
     * Set by handleBackPress while the pager settles, and cleared by the page listener once it
     * posts the exit event.
     */
    public boolean pendingDismiss = false;

    @Override
    public void D() {
        // The key strings match those tagged in the fragment's buildAdapterParams, where this
        // value is the long initSeq, so the cast unboxes it.
        initMsgSeq = (long) K("MESSAGE_MEDIA_PREVIEW_INITMSG");
        adapter = (MediaMsgAdapter) K("MESSAGE_MEDIA_ADAPTER");
        animSubject = (PublishSubject<AnimEvent>) K("MESSAGE_MEDIA_ANIM");
        originRect = (Rect) K("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        dragLayout = (DraggedFrameLayout) ViewBinder.findView(rootView, ViewIds.draggedLayout);
        viewPager = (BaseViewPager) ViewBinder.findView(rootView, ViewIds.mediaViewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private void exitAfterSettle() {
                emitExitAnim();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than settling counts as settled. The exit event is posted rather
                // than emitted inline, and the flag is cleared so that one back press yields one
                // exit event.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    return;
                }
                if (pendingDismiss) {
                    viewPager.post(this::exitAfterSettle);
                    pendingDismiss = false;
                }
            }
        });
    }

    @Override
    public void Y() {
        // Before each frame the pager is made invisible until its current page holds the message
        // with initMsgSeq. At that point the listener removes itself and emits the enter event,
        // and returning true lets the frame draw.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewPager.setVisibility(View.INVISIBLE);
                if (isMessageAtCurrentPage()) {
                    viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    emitEnterAnim();
                }
                return true;
            }
        });

        // Only BaseFragmentActivity hosts get this interceptor; other hosts get no back-press
        // handling from this presenter.
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).addBackPressInterceptor(this::handleBackPress);
        }
        setupDragCallbacks();
    }

    /**
     * Always returns true, so the press is consumed here. The exit event is deferred while the
     * pager is settling and emitted at once otherwise.
     */
    private boolean handleBackPress() {
        if (viewPager.getViewPagerScrollState() == ViewPager.SCROLL_STATE_SETTLING) {
            pendingDismiss = true;
        } else {
            emitExitAnim();
        }
        return true;
    }

    public final void emitEnterAnim() {
        animSubject.onNext(new AnimEvent(0));
    }

    public final void emitExitAnim() {
        animSubject.onNext(new AnimEvent(1));
    }

    public final void emitPreDragAnim() {
        animSubject.onNext(new AnimEvent(2));
    }

    public final void emitDragAnim(int x, int y) {
        animSubject.onNext(new AnimEvent(3, x, y));
    }

    public final void emitRestoreAnim() {
        animSubject.onNext(new AnimEvent(4));
    }

    public final void emitDismissAnim() {
        animSubject.onNext(new AnimEvent(5));
    }

    public final void setupDragCallbacks() {
        dragLayout.setInterceptor(new DraggedFrameLayout.DragInterceptor() {
            @Override  // avoid dragging while zooming big
            public boolean onVerticalDrag(boolean up) {
                // Returns true only for an upward drag while the current image's rect top is not
                // negative; horizontal drags always return false.
                return up && !isImageOverscrolledTop();
            }

            @Override
            public boolean onHorizontalDrag(boolean left) {
                return false;
            }
        });

        dragLayout.setDragListener(new DraggedFrameLayout.OnDragListener() {
            @Override
            public void onPreDrag() {
                emitPreDragAnim();
            }

            @Override
            public void onDrag(int x, int y) {
                emitDragAnim(x, y);
            }

            @Override
            public void onRelease(int x, int y, float velocity) {
                // Either condition is enough. A y of 120 with velocity 600 dismisses, a y of 120
                // with velocity 200 restores, and a y of 300 dismisses at any velocity.
                if (y >= DRAG_DISMISS_DISTANCE || velocity >= DRAG_FLING_VELOCITY) {
                    emitDismissAnim();
                } else {
                    emitRestoreAnim();
                }
            }

            @Override
            public long dragInterval() {
                return 10;
            }
        });
    }

    public final boolean isMessageAtCurrentPage() {
        KwaiMsg cur = adapter.getMsg(viewPager.getCurrentItem());
        return cur != null && cur.getSeq() == initMsgSeq;
    }

    public final boolean isImageOverscrolledTop() {
        // Returns false at each missing step: no current view, no KwaiZoomImageView, no attacher,
        // or a null rect from n(). Otherwise it is true only when that rect's top is below zero.
        View childView = adapter.getCurrentView();
        if (childView == null) {
            return false;
        }
        View imageView = childView.findViewById(ViewIds.zoom_image_view);
        if (imageView == null || !(imageView instanceof KwaiZoomImageView)) {
            return false;
        }
        Attacher matrixApplier = ((KwaiZoomImageView) imageView).getAttacher();
        if (matrixApplier == null) {
            return false;
        }
        RectF rectF = matrixApplier.n();

        return rectF != null && rectF.top < 0;
    }

}
