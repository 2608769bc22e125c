/*
 * Builds its view in code rather than from a layout: a black FrameLayout holding a zoom image view
 * that fills it. imageUri reads the preview params from the arguments when the view is created, so
 * the arguments must be set before the fragment is shown. A tap on either view finishes the host
 * activity.
 */
package preview;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.velbeno.gifshow.image.KwaiZoomImageView;

import java.io.File;

/**
 * Shows one image full screen on black, zoomable; a tap closes the page. The image comes from the
 * page's preview params: the local file when there is one, else the URL.
 */
public class ImageDetailFragment extends Fragment {

    /** Argument key of the preview params (see ImageDetailActivity). */
    public static final String MEDIA_PREVIEW_IMAGE_INFO = "MEDIA_PREVIEW_IMAGE_INFO";

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        KwaiZoomImageView image = new KwaiZoomImageView(inflater.getContext());
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The result is null when there are no arguments, no params, or both the path and the URL
        // are empty; the image view then stays blank.
        Uri uri = imageUri();
        if (uri != null) {
            image.setImageURI(uri);
        }
        View.OnClickListener close = v -> {
            // The activity can be null if the fragment has been detached by the time the tap
            // arrives.
            if (getActivity() != null) {
                getActivity().finish();
            }
        };
        root.setOnClickListener(close);
        // The listener is set on both views, so a tap closes the page whichever of them receives
        // it.
        image.setOnClickListener(close);
        return root;
    }

    @Nullable
    private Uri imageUri() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        JsPreviewImageParams params = arguments.getParcelable(MEDIA_PREVIEW_IMAGE_INFO);
        if (params == null) {
            return null;
        }
        if (!TextUtils.isEmpty(params.getImageFilePath())) {
            return Uri.fromFile(new File(params.getImageFilePath()));
        }
        return TextUtils.isEmpty(params.getImageUrl()) ? null : Uri.parse(params.getImageUrl());
    }
}
