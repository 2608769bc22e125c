// Outside code (the image-filter library's GPU codec drawers): draws an NV12 frame held in two
// textures (Y on texture unit 0 as LUMINANCE, interleaved UV on unit 1 as LUMINANCE_ALPHA) to the
// bound framebuffer as RGB, with BT.601 video-range conversion and a flip/scale of the quad.
// Create, draw and release on the thread that holds the GL context.
package org.wysaid.gpuCodec;

import android.opengl.GLES20;

import org.wysaid.common.TextureExternalOESDrawerWithTransform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureDrawerBt601VideoRangeNV12ToRGB {

    public static final String VSH = ""
            + "attribute vec2 vPosition;\n"
            + "varying vec2 texCoord;\n"
            + "uniform vec2 flipScale;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(vPosition, 0.0, 1.0);\n"
            + "  texCoord = flipScale * vPosition / 2.0 + 0.5;\n"
            + "}";

    public static final String FSH = ""
            + "precision mediump float;\n"
            + "varying vec2 texCoord;\n"
            + "uniform sampler2D textureY;\n"
            + "uniform sampler2D textureUV;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(textureY, texCoord).r - 0.0625);\n"
            + "  vec2 uv = texture2D(textureUV, texCoord).ra - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * uv.y, y - 0.392 * uv.x - 0.813 * uv.y, y + 2.017 * uv.x, 1.0);\n"
            + "}";

    public static final float[] VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f};

    public int mProgram;
    public int mVertBuffer;
    public int mFlipScaleLoc;
    public float mFlipX = 1.0f;
    public float mFlipY = 1.0f;

    /** Returns null when the shaders do not compile or link. */
    public static TextureDrawerBt601VideoRangeNV12ToRGB create() {
        TextureDrawerBt601VideoRangeNV12ToRGB drawer = new TextureDrawerBt601VideoRangeNV12ToRGB();
        if (!drawer.init()) {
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
        GLES20.glBindAttribLocation(mProgram, 0, "vPosition");
        GLES20.glLinkProgram(mProgram);
        GLES20.glDeleteShader(vsh);
        GLES20.glDeleteShader(fsh);
        int[] status = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            return false;
        }
        mFlipScaleLoc = GLES20.glGetUniformLocation(mProgram, "flipScale");
        GLES20.glUseProgram(mProgram);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "textureY"), 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "textureUV"), 1);

        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        mVertBuffer = buffers[0];
        FloatBuffer data = ByteBuffer.allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        data.put(VERTICES).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTICES.length * 4, data, GLES20.GL_STATIC_DRAW);
        return true;
    }

    /** Scales the texture coordinates about the center; -1 flips that axis. */
    public void setFlipScale(float x, float y) {
        mFlipX = x;
        mFlipY = y;
    }

    /** Draws the textures bound on units 0 (Y) and 1 (UV). */
    public void drawTextures() {
        GLES20.glUseProgram(mProgram);
        GLES20.glUniform2f(mFlipScaleLoc, mFlipX, mFlipY);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBuffer);
        GLES20.glEnableVertexAttribArray(0);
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
