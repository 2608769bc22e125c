// Stand-in for the shared avatar style: shows an image view as a round avatar.
package avatar;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public final class AvatarStyle {

    private AvatarStyle() {
    }

    /** Crops the view to a circle and fills it with the image. */
    public static void apply(ImageView view) {
        if (view == null) {
            return;
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setOval(0, 0, v.getWidth(), v.getHeight());
            }
        });
        view.setClipToOutline(true);
    }
}
