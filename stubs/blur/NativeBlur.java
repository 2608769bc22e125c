// Image library's fast blur (outside code): blurs with the platform's RenderScript blur where it exists.
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class NativeBlur {
    /** The platform blur takes radii up to 25. */
    public static final int MAX_RADIUS = 25;

    private NativeBlur() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** Writes source blurred by the radius (at most {@link #MAX_RADIUS}) into dest, of the same size. */
    public static void blur(Bitmap dest, Bitmap source, Context context, int radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation in = Allocation.createFromBitmap(rs, source);
            Allocation out = Allocation.createFromBitmap(rs, dest);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(Math.max(1, Math.min(MAX_RADIUS, radius)));
            script.setInput(in);
            script.forEach(out);
            out.copyTo(dest);
            in.destroy();
            out.destroy();
            script.destroy();
        } finally {
            rs.destroy();
        }
    }
}
