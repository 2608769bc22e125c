/*
 * Compiles a pass-through shader pair into a program, uploads the four corners of clip space to a
 * vertex buffer, and draws a bound 2D texture with them as a triangle fan. create runs init and
 * releases on failure, drawTexture needs a successful init, and release frees both GL objects.
 * Shader compilation is borrowed from TextureExternalOESDrawerWithTransform.loadShader.
 */
package org.wysaid.common;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture to the bound framebuffer as a full quad. Create, draw and release on the
 * thread that holds the GL context.
 */
public class TextureDrawer {

    /**
     * Texture coordinates are derived from position: (p + 1) / 2 maps clip x,y in -1..1 to 0..1,
     * so corner (-1,-1) samples (0,0) and (1,1) samples (1,1).
     */
    public static final String VSH = ""
            + "attribute vec2 vPosition;\n"
            + "varying vec2 texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(vPosition, 0.0, 1.0);\n"
            + "  texCoord = (vPosition + 1.0) / 2.0;\n"
            + "}";

    public static final String FSH = ""
            + "precision mediump float;\n"
            + "varying vec2 texCoord;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, texCoord);\n"
            + "}";

    /**
     * Four x,y pairs in counterclockwise order (bottom-left, bottom-right, top-right, top-left);
     * drawn as a fan they form two triangles covering the viewport.
     */
    public static final float[] VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f};

    public int mProgram;
    public int mVertBuffer;

    /** Returns null when the shaders do not compile or link. */
    public static TextureDrawer create() {
        TextureDrawer drawer = new TextureDrawer();
        if (!drawer.init()) {
            // init may have created the program before failing at link; release deletes whichever
            // ids are nonzero.
            drawer.release();
            return null;
        }
        return drawer;
    }

    public boolean init() {
        int vsh = TextureExternalOESDrawerWithTransform.loadShader(GLES20.GL_VERTEX_SHADER, VSH);
        int fsh = TextureExternalOESDrawerWithTransform.loadShader(GLES20.GL_FRAGMENT_SHADER, FSH);
        if (vsh == 0 || fsh == 0) {
            return false;
        }
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vsh);
        GLES20.glAttachShader(mProgram, fsh);
        // The binding takes effect only at link time, which is why it precedes glLinkProgram;
        // drawTexture relies on vPosition being index 0.
        GLES20.glBindAttribLocation(mProgram, 0, "vPosition");
        GLES20.glLinkProgram(mProgram);
        // Linked shaders can be deleted at once; the program keeps them alive until the program
        // itself is deleted.
        GLES20.glDeleteShader(vsh);
        GLES20.glDeleteShader(fsh);
        int[] status = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            return false;
        }
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        mVertBuffer = buffers[0];
        // 8 floats × 4 bytes = 32 bytes in native byte order; position(0) rewinds so glBufferData
        // reads from the first float.
        FloatBuffer data = ByteBuffer.allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        data.put(VERTICES).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTICES.length * 4, data, GLES20.GL_STATIC_DRAW);
        return true;
    }

    public void drawTexture(int texID) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texID);
        GLES20.glUseProgram(mProgram);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBuffer);
        GLES20.glEnableVertexAttribArray(0);
        // Two floats per vertex, tightly packed (stride 0), starting at offset 0 of the bound
        // buffer.
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    public void release() {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
        if (mVertBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{mVertBuffer}, 0);
            mVertBuffer = 0;
        }
    }
}
