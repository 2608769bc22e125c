// View snapshot helper of the UI library: draws a view (measured at its wrap size if unlaid) into a bitmap.
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ViewBitmapUtils {

    private ViewBitmapUtils() {
    }

    public static Bitmap createBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
