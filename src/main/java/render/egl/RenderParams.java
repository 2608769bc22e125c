/*
 * Holds view, video, offset and crop settings and turns them into a 4x4 column-major transform
 * matrix for drawing. Callers set the fields through the setters and then call updateMatrix. That
 * call resets the matrix to identity and applies either the crop transform or the fit transform,
 * depending on cropEnabled. getMatrix returns the same array each time, so later updates change
 * what earlier callers hold.
 */
package render.egl;

import android.opengl.Matrix;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class RenderParams {
    /**
     * Crop edges are fractions of the view: crop height is cropTop minus cropBottom, and crop
     * width is cropRight minus cropLeft.
     */
    public float cropBottom;
    public boolean cropEnabled;
    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float[] matrix;
    public int offsetX;
    public int offsetY;
    public int videoHeight;
    public int videoWidth;
    public int viewHeight;
    public int viewWidth;

    /**
     * Starts as identity, so getMatrix is usable before any update.
     */
    public RenderParams() {
        float[] identity = new float[16];
        this.matrix = identity;
        Matrix.setIdentityM(identity, 0);
    }

    /**
     * Crop mode needs a non-zero crop width and height; otherwise both video dimensions must be
     * non-zero, which keeps applyFitMatrix from dividing by zero. The view size is not checked.
     */
    public boolean isValid() {
        Object apply = PatchProxy.apply(null, this, RenderParams.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return getCropEnabled() ? (((double) (this.cropTop - this.cropBottom)) == 0.0d || ((double) (this.cropRight - this.cropLeft)) == 0.0d) ? false : true : (this.videoWidth == 0 || this.videoHeight == 0) ? false : true;
    }

    public void updateMatrix() {
        // An invalid setup leaves the previous matrix unchanged.
        if (!PatchProxy.applyVoid(null, this, RenderParams.class, "2") && isValid()) {
            Matrix.setIdentityM(this.matrix, 0);
            if (getCropEnabled()) {
                applyCropMatrix();
            } else {
                applyFitMatrix();
            }
        }
    }

    /**
     * Crop sizes round down and crop origins round up to whole pixels. Example: an 800x400 view
     * with crop 0.25 to 0.75 on both axes gives a 400x200 crop at (200, 100), scale 2 on both axes
     * and no shift. Moving the crop to x 0 to 0.5 gives an x shift of ((400 − 800)·0.5 + 0)/400·−2
     * = 1.
     */
    public final void applyCropMatrix() {
        if (!PatchProxy.applyVoid(null, this, RenderParams.class, "3")) {
            int cropWidth = (int) Math.floor((double) (((float) this.viewWidth) * (this.cropRight - this.cropLeft)));
            int cropHeight = (int) Math.floor((double) (((float) this.viewHeight) * (this.cropTop - this.cropBottom)));
            int cropX = (int) Math.ceil((double) (this.cropLeft * ((float) this.viewWidth)));
            int cropY = (int) Math.ceil((double) (this.cropBottom * ((float) this.viewHeight)));
            float viewWidthF = ((float) this.viewWidth) * 1.0f;
            float cropWidthF = (float) cropWidth;
            float viewHeightF = ((float) this.viewHeight) * 1.0f;
            float cropHeightF = (float) cropHeight;
            scaleMatrix(this.matrix, viewWidthF / cropWidthF, viewHeightF / cropHeightF);
            translateMatrix(this.matrix, ((((float) (cropWidth - this.viewWidth)) * 0.5f) + ((float) cropX)) / cropWidthF * -2.0f, ((((float) (cropHeight - this.viewHeight)) * 0.5f) + ((float) cropY)) / cropHeightF * 2.0f);
        }
    }

    /**
     * Scales each axis by view size over video size, then shifts by the centring difference plus
     * the offset. Example: a 1000x1000 view with a 500x500 video and no offsets gives scale 2 and
     * shifts of 1 on x and −1 on y.
     */
    public final void applyFitMatrix() {
        if (!PatchProxy.applyVoid(null, this, RenderParams.class, "4")) {
            float viewWidthF = ((float) this.viewWidth) * 1.0f;
            float videoWidthF = (float) this.videoWidth;
            scaleMatrix(this.matrix, viewWidthF / videoWidthF, (((float) this.viewHeight) * 1.0f) / ((float) this.videoHeight));
            translateMatrix(this.matrix, ((((float) (this.videoWidth - this.viewWidth)) * 0.5f) + ((float) this.offsetX)) / ((float) this.videoWidth) * -2.0f, ((((float) (this.videoHeight - this.viewHeight)) * 0.5f) + ((float) this.offsetY)) / ((float) this.videoHeight) * 2.0f);
        }
    }

    /**
     * Entries 12 and 13 hold the x and y translation of a column-major 4x4 matrix. Adding to them
     * right after the identity reset amounts to setting them.
     */
    public static void translateMatrix(float[] target, float dx, float dy) {
        target[12] = target[12] + dx;
        target[13] = target[13] + dy;
    }

    /**
     * Entries 0 and 5 are the x and y diagonal; because updateMatrix resets first, multiplying
     * them sets the scale.
     */
    public static void scaleMatrix(float[] target, float sx, float sy) {
        target[0] = target[0] * sx;
        target[5] = target[5] * sy;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setCropTop(float cropTop) {
        this.cropTop = cropTop;
    }

    public void setCropLeft(float cropLeft) {
        this.cropLeft = cropLeft;
    }

    public void setCropRight(float cropRight) {
        this.cropRight = cropRight;
    }

    public void setCropBottom(float cropBottom) {
        this.cropBottom = cropBottom;
    }

    public float[] getMatrix() {
        return this.matrix;
    }

    public boolean getCropEnabled() {
        return this.cropEnabled;
    }
}
