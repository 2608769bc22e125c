package image.preview;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.kuaishou.merchant.message.widget.DraggedFrameLayout;
import com.kuaishou.merchant.core.previewImage.AnimEvent;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.gifshow.image.photodraweeview.Attacher;

import io.reactivex.subjects.PublishSubject;

import res.Ids;
import util.ViewFinder;

/**
 * Handles vertical-drag gestures on the preview card.
 *
 * <p>On bind it sends the start event. A drag is only intercepted while the zoomed image is not
 * scrolled past its top edge. On drag start it sends a pre-drag event, on drag it sends the
 * positional offset, and on release it either restores or dismisses based on offset and velocity.
 */
public class PreviewDragPresenter extends PresenterV2 {
    /**
     * Pixels of downward drag at release at or beyond which the preview is dismissed rather than
     * restored.
     */
    public static final int DISMISS_THRESHOLD = 300;
    /**
     * Downward release velocity at or beyond which the preview is dismissed regardless of
     * distance.
     */
    public static final int SPEED_THRESHOLD = 500;
    public DraggedFrameLayout dragLayout;
    public PublishSubject<AnimEvent> animSubject;
    public Rect originRect;

    public static boolean canInterceptDrag(PreviewDragPresenter presenter) {
        return presenter.isImageOverflowing();
    }

    public static void notifyPreDrag(PreviewDragPresenter presenter) {
        presenter.sendPreDragEvent();
    }

    public static void notifyDrag(PreviewDragPresenter presenter, int offsetX, int offsetY) {
        presenter.sendDragEvent(offsetX, offsetY);
    }

    public static void notifyDismiss(PreviewDragPresenter presenter) {
        presenter.sendDismissEvent();
    }

    public static void notifyRestore(PreviewDragPresenter presenter) {
        presenter.sendRestoreEvent();
    }

    @Override
    public void D() {
        // Both presenters post to this shared subject. Event codes sent here are 0 start, 2
        // pre-drag, 3 drag, 4 restore and 5 dismiss.
        animSubject = (PublishSubject) K("MESSAGE_MEDIA_ANIM");
        originRect = (Rect) K("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        dragLayout = (DraggedFrameLayout) ViewFinder.findView(rootView, Ids.draggedLayout);
    }

    @Override
    public void Y() {
        // The start event goes out before the drag listeners are attached, so the enter animation
        // is requested before any drag event.
        sendStartEvent();
        bindDragListeners();
    }

    public final void sendStartEvent() {
        animSubject.onNext(new AnimEvent(0));
    }

    public final void bindDragListeners() {
        dragLayout.setInterceptor(new DraggedFrameLayout.DragInterceptor() {
            @Override
            public boolean onVerticalDrag(boolean isDownDirection) {
                // Only downward gestures can start a drag, and only while the image's top edge is
                // not above the view; otherwise the gesture stays with the zoomed image.
                return isDownDirection && !canInterceptDrag(PreviewDragPresenter.this);
            }

            @Override
            public boolean onHorizontalDrag(boolean isDownDirection) {
                return false;
            }
        });
        dragLayout.setDragListener(new DraggedFrameLayout.OnDragListener() {
            @Override
            public void onPreDrag() {
                notifyPreDrag(PreviewDragPresenter.this);
            }

            @Override
            public void onDrag(int dx, int dy) {
                notifyDrag(PreviewDragPresenter.this, dx, dy);
            }

            @Override
            public void onRelease(int dx, int dy, float velocityY) {
                // Restore only when both distance and velocity are under their thresholds. A NaN
                // velocity fails the comparison, so it counts as slow.
                if (dy < DISMISS_THRESHOLD && !(velocityY >= SPEED_THRESHOLD)) {
                    notifyRestore(PreviewDragPresenter.this);
                } else {
                    notifyDismiss(PreviewDragPresenter.this);
                }
            }

            @Override
            public long dragInterval() {
                // Returned unchanged to the layout.
                return 10L;
            }
        });
    }

    /**
     * Checks whether the zoomed image's display rect extends above the top edge of the view.
     */
    public final boolean isImageOverflowing() {
        View rawImage = E(Ids.zoomImage);
        // Any missing piece (view, attacher or display rect) reports no overflow, which lets a
        // downward drag be intercepted.
        if (rawImage != null && rawImage instanceof KwaiZoomImageView) {
            KwaiZoomImageView previewImage = (KwaiZoomImageView) rawImage;
            Attacher attacher = previewImage.getAttacher();
            if (attacher == null) {
                return false;
            }
            RectF rectF = attacher.n();
            if (rectF == null) {
                return false;
            }
            // True once the image is scrolled down past its own top edge, so a downward gesture
            // should scroll the image rather than drag the card.
            return rectF.top < 0.0F;
        } else {
            return false;
        }
    }

    /**
     * Notifies that a drag is about to start.
     */
    public final void sendPreDragEvent() {
        animSubject.onNext(new AnimEvent(2));
    }

    /**
     * Notifies drag distances for positional offsets (translation x/y).
     */
    public final void sendDragEvent(int offsetX, int offsetY) {
        animSubject.onNext(new AnimEvent(3, offsetX, offsetY));
    }

    public final void sendRestoreEvent() {
        animSubject.onNext(new AnimEvent(4));
    }

    public final void sendDismissEvent() {
        animSubject.onNext(new AnimEvent(5));
    }
}
