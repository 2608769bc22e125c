/*
 * Keeps the rendered text bitmap in an OpenGL ES texture, regenerating the bitmap lazily before
 * the texture id is handed out.
 */
package org.wysaid.nativePort;

import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.wysaid.common.Common;

public class CGETextTexture extends CGETextTextureInterface {

    public int mTextureID;

    public CGETextTexture(byte[] text, TextFormat format) {
        super(text, format);
    }

    public int getTextureID() {
        refreshTextureIfNeed();
        return mTextureID;
    }
    @Override
    public void release() {
        // Zeroing the id makes a second release a no-op and makes the next upload create a new
        // texture.
        if (mTextureID != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTextureID}, 0);
            mTextureID = 0;
        }
    }

    @Override
    public void textTextureBitMapChange() {
        // A new or resized bitmap needs fresh texture storage, while a bitmap of the same size
        // updates the existing storage in place with texSubImage2D. All of these GL calls need a
        // current context on the calling thread.
        if (mTextureID == 0 || mTextureWidth != mBitmap.getWidth() || mTextureHeight != mBitmap.getHeight()) {
            mTextureWidth = mBitmap.getWidth();
            mTextureHeight = mBitmap.getHeight();
            if (mTextureID == 0) {
                mTextureID = Common.genNormalTextureID(mBitmap);
            } else {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
            }
        } else {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, mBitmap);
        }
    }
}
