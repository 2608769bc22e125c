package org.wysaid.common;

import android.opengl.GLES20;

/** An OpenGL ES framebuffer to render into a texture. Use it on a thread with a GL context. */
public class FrameBufferObject {

    private int framebufferID;

    public FrameBufferObject() {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferID = ids[0];
    }

    public int getID() {
        return framebufferID;
    }

    /** Makes this framebuffer the render target. */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferID);
    }

    /** Binds this framebuffer and attaches the 2D texture as its color buffer. */
    public void bindTexture(int textureID) {
        bind();
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureID, 0);
    }

    public void release() {
        if (framebufferID != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferID}, 0);
            framebufferID = 0;
        }
    }
}
