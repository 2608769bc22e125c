/*
 * Describes one kind of empty, loading or error state as a layout resource plus optional text and
 * image resources, and turns it into a TipsWrapper ready to lay over an anchor view. The
 * predefined instances act as identity-compared values: EmptyStates.isLoadingType checks them by
 * reference, and EmptyStates uses a type's hashCode as the view id of its tip. createEmptyState
 * sends the three loading types through a KwaiEmptyStateView builder; every other type goes to
 * createView, which inflates the layout, fills in text and image when set, and wraps the result.
 * The creation and apply methods first ask PatchProxy for a patched result and return that instead
 * when one exists.
 */
package app.emptystate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.resource2.ResourceUtils;
import app.view.ViewInflater;

public class EmptyStateType {
    /**
     * Layout resource inflated to build this state's tip view.
     */
    public final int layoutId;
    /**
     * String resource id; createView and the apply methods treat 0 or below as no text.
     */
    public final int textRes;
    /**
     * Drawable resource id; createView and the apply methods treat 0 or below as no image.
     */
    public final int imageRes;

    /** A plain loading spinner over the anchor. */
    public static final EmptyStateType LOADING = new EmptyStateType(LayoutIds.LOADING_LAYOUT);

    public static final EmptyStateType ERROR = new EmptyStateType(LayoutIds.ERROR_LAYOUT);

    public static final EmptyStateType NETWORK_ERROR = new EmptyStateType(
            LayoutIds.NETWORK_ERROR_LAYOUT);

    public static final EmptyStateType SEARCH = new EmptyStateType(LayoutIds.SEARCH_LAYOUT);

    /**
     * PAGE_LOADING, PAGE_RETRY and PAGE_NETWORK_ERROR are the loading types, so createEmptyState
     * sets their text and image on the inflated view and then lets the builder apply.
     */
    public static final EmptyStateType PAGE_LOADING = new EmptyStateType(LayoutIds.PAGE_LOADING_LAYOUT, StringIds.EMPTY_STRING_ID, ImageResIds.EMPTY_IMAGE_RES);

    public static final EmptyStateType PAGE_RETRY = new EmptyStateType(LayoutIds.PAGE_RETRY_LAYOUT, StringIds.EMPTY_STRING_ID, ImageResIds.EMPTY_IMAGE_RES);

    /**
     * Shares the retry layout but carries the error text and image.
     */
    public static final EmptyStateType PAGE_NETWORK_ERROR = new EmptyStateType(LayoutIds.PAGE_RETRY_LAYOUT, StringIds.ERROR_STRING_ID, ImageResIds.ERROR_IMAGE_RES);

    public static final EmptyStateType PAGE_SERVER_ERROR = new EmptyStateType(LayoutIds.PAGE_SERVER_ERROR_LAYOUT, StringIds.ERROR_STRING_ID, ImageResIds.ERROR_IMAGE_RES);

    public static final EmptyStateType PAGE_NO_DATA = new EmptyStateType(LayoutIds.PAGE_NO_DATA_LAYOUT);

    /**
     * Overrides createView to build the wrapper with hideOriginal false, so the anchor stays
     * visible beneath this tip; the text and image fields, both 0, are never applied.
     */
    public static final EmptyStateType PAGE_NO_NETWORK = new EmptyStateType(LayoutIds.PAGE_NO_NETWORK_LAYOUT) {
        @Override
        public TipsWrapper createView(Context context) {
            // PatchProxy returns PatchProxyResult.class when no patch applies; any other value is
            // the patched result and is returned as is.
            Object result = PatchProxy.applyOneRefs(context, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (TipsWrapper) result;
            }
            return new TipsWrapper(context, layoutId, false);
        }
    };

    /**
     * Same as PAGE_NO_NETWORK: the sorted layout is shown without hiding the anchor.
     */
    public static final EmptyStateType PAGE_SORTED = new EmptyStateType(LayoutIds.PAGE_SORTED_LAYOUT) {
        @Override
        public TipsWrapper createView(Context context) {
            Object result = PatchProxy.applyOneRefs(context, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (TipsWrapper) result;
            }
            return new TipsWrapper(context, layoutId, false);
        }
    };

    /**
     * Omitted resources default to 0, which createView and the apply methods read as unset.
     */
    public EmptyStateType(int layoutId, int textRes) {
        this(layoutId, textRes, 0);
    }

    public EmptyStateType(int layoutId) {
        this(layoutId, 0);
    }

    public EmptyStateType(int layoutId, int textRes, int imageRes) {
        this.layoutId = layoutId;
        this.textRes = textRes;
        this.imageRes = imageRes;
    }

    /**
     * Builds the wrapper for EmptyStates.showEmptyStateView. A loading type needs its layout root
     * to be a KwaiEmptyStateView and returns null otherwise; it sets the image and text resource,
     * then wraps whatever view builder.apply returns, with the anchor hidden.
     */
    @RequiresApi(api = 17)
    public TipsWrapper createEmptyState(Context context, KwaiEmptyStateView.Builder builder) {
        Object result = PatchProxy.applyTwoRefs(context, builder, this, EmptyStateType.class, "2");
        if (result != PatchProxyResult.class) {
            return (TipsWrapper) result;
        }
        if (EmptyStates.isLoadingType(this)) {
            ViewGroup emptyStateView = (ViewGroup) ViewInflater.inflate(new FrameLayout(context), layoutId);
            if (!(emptyStateView instanceof KwaiEmptyStateView)) {
                return null;
            }
            KwaiEmptyStateView emptyStateView1 = (KwaiEmptyStateView) emptyStateView;
            // Unlike applyViewState, image and text are set here even when their ids are 0.
            emptyStateView1.setImage(imageRes);
            emptyStateView1.setTextRes(textRes);
            return new TipsWrapper(builder.apply(emptyStateView));
        } else {
            return createView(context);
        }
    }

    /**
     * When neither text nor image is set, the layout is wrapped as is and the anchor is hidden;
     * otherwise the root is filled through applyViewState if it is a KwaiEmptyStateView, or
     * through applyToGroup by child ids. Example: PAGE_NO_DATA has textRes 0 and imageRes 0, so it
     * takes the first branch.
     */
    public TipsWrapper createView(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, EmptyStateType.class, "1");
        if (result != PatchProxyResult.class) {
            return (TipsWrapper) result;
        }
        if (textRes <= 0 && imageRes <= 0) {
            return new TipsWrapper(context, layoutId);
        }
        ViewGroup emptyStateView = (ViewGroup) ViewInflater.inflate(new FrameLayout(context), layoutId);
        if (emptyStateView instanceof KwaiEmptyStateView) {
            applyViewState((KwaiEmptyStateView) emptyStateView);
        } else {
            applyToGroup(emptyStateView);
        }
        return new TipsWrapper(emptyStateView);
    }

    /**
     * Text goes through ResourceUtils.getString and the image by resource id; each is skipped when
     * its id is 0 or negative.
     */
    public final void applyViewState(KwaiEmptyStateView emptyStateView) {
        if (PatchProxy.applyVoidOneRefs(emptyStateView, this, EmptyStateType.class, "3")) {
            return;
        }
        if (textRes > 0) {
            emptyStateView.setText(ResourceUtils.getString(textRes));
        }
        if (imageRes > 0) {
            emptyStateView.setImage(imageRes);
        }
    }

    /**
     * Fills a plain layout by finding the TEXT_VIEW_ID and IMAGE_VIEW_ID children; a layout
     * lacking either view leaves that part unchanged.
     */
    public final void applyToGroup(ViewGroup emptyStateView) {
        if (PatchProxy.applyVoidOneRefs(emptyStateView, this, EmptyStateType.class, "4")) {
            return;
        }
        if (textRes > 0) {
            TextView textView = emptyStateView.findViewById(ViewIds.TEXT_VIEW_ID);
            if (textView != null) {
                textView.setText(textRes);
            }
        }
        if (imageRes > 0) {
            ImageView imageView = emptyStateView.findViewById(ViewIds.IMAGE_VIEW_ID);
            if (imageView != null) {
                imageView.setImageResource(imageRes);
            }
        }
    }
}
