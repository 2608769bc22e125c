package org.wysaid.common;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** OpenGL ES texture helpers of the image-effect engine. Call them on a thread with a GL context. */
public final class Common {

    private Common() {
    }

    /** Sets the min/mag filter and the s/t wrap mode of the texture bound to the target. */
    public static void texParamHelper(int target, int filter, int wrap) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrap);
    }

    private static int genTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        texParamHelper(target, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /** A new 2D texture holding the bitmap. */
    public static int genNormalTextureID(Bitmap bitmap) {
        int id = genTexture(GLES20.GL_TEXTURE_2D);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return id;
    }

    /** A new empty RGBA 2D texture of the size. */
    public static int genBlankTextureID(int width, int height) {
        int id = genTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        return id;
    }

    /** A new external (OES) texture, for a SurfaceTexture to fill. */
    public static int genSurfaceTextureID() {
        return genTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public static void deleteTextureID(int textureID) {
        if (textureID != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureID}, 0);
        }
    }
}
