/*
 * Exposes the rendered text as raw pixel bytes in a direct ByteBuffer instead of a GPU texture. A
 * flag tells the caller whether the bytes changed since the last fetch.
 */
package org.wysaid.nativePort;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CGEWordTexture extends CGETextTextureInterface {
    public boolean bitMapBufferChange = false;

    public ByteBuffer mBitmapBuffer;

    public CGEWordTexture(byte[] text, TextFormat format) {
        super(text, format);
    }

    public ByteBuffer getBitmapBuffer() {
        refreshTextureIfNeed();
        // Fetching the buffer clears the change flag.
        bitMapBufferChange = false;
        return mBitmapBuffer;
    }

    public boolean textTextureBitMapChanged() {
        refreshTextureIfNeed();
        return bitMapBufferChange;
    }

    @Override
    public void textTextureBitMapChange() {
        bitMapBufferChange = true;
        mTextureWidth = mBitmap.getWidth();
        mTextureHeight = mBitmap.getHeight();
        // Four bytes per pixel, so 100 by 20 needs 8000. The buffer only grows, so its capacity
        // can exceed the current image.
        int length = mTextureWidth * mTextureHeight * 4;
        if (mBitmapBuffer == null || mBitmapBuffer.capacity() < length) {
            mBitmapBuffer = ByteBuffer.allocateDirect(length);
        }
        ((Buffer) mBitmapBuffer).position(0);
        // The copy starts at position 0 and leaves the position just past the bytes written.
        mBitmap.copyPixelsToBuffer(mBitmapBuffer);
    }
}
