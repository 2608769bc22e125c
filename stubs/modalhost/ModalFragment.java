// Outside code (the RN container's modal page): shows a modal's React content as a full-screen
// fragment over the activity's content instead of a dialog; back asks the modal to close.
package modalhost;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.views.modal.ReactModalHostView;

public class ModalFragment extends Fragment {

    private static final int DIM_COLOR = 0x66000000;

    @Nullable
    private View contentView;
    @Nullable
    private ReactModalHostView.OnRequestCloseListener onRequestCloseListener;
    private boolean transparent;
    private boolean hardwareAccelerated;
    @Nullable
    private String animationType;

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (onRequestCloseListener != null) {
                onRequestCloseListener.onRequestClose(null);
            }
        }
    };

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setOnRequestCloseListener(@Nullable ReactModalHostView.OnRequestCloseListener listener) {
        this.onRequestCloseListener = listener;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public void setAnimationType(@Nullable String animationType) {
        this.animationType = animationType;
    }

    @Nullable
    public String getAnimationType() {
        return animationType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(transparent ? Color.TRANSPARENT : DIM_COLOR);
        root.setClickable(true);
        if (hardwareAccelerated) {
            root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            root.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        super.onDestroyView();
    }
}
