/*
 * Packs a bitmap and cutout options into a Parcel, sends it as a command through the base task,
 * and turns the events that come back into listener callbacks. start builds the input and sends
 * command 0, and cancel sends command 1 with no payload. handleEvent later reads a result or error
 * object from the event parcel and hands it to the listener given at construction.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class CutoutAsyncAlgorithmTask extends AsyncAlgorithmTaskBase {

    public CutoutAsyncAlgorithmTask(AsyncAlgorithmTaskBase.Listener listener) {
        super(0, null, listener);
    }

    public void start(String workSpace, Bitmap bitmap, int flipMode, float overflowRatioAtLeft, float overflowRatioAtRight, float overflowRatioAtTop) {
        if (PatchProxy.isSupport(CutoutAsyncAlgorithmTask.class) && PatchProxy.applyVoid(new Object[] {workSpace, bitmap, flipMode, Float.valueOf(overflowRatioAtLeft), Float.valueOf(overflowRatioAtRight), Float.valueOf(overflowRatioAtTop)}, this, CutoutAsyncAlgorithmTask.class, "1")) {
            return;
        }
        // Both branches write the same fields in the same order: workspace, pixels, width, height,
        // then flip mode and three overflow ratios. This keeps the layout fixed with or without a
        // bitmap; a null bitmap goes out as a null pixel object with width and height 0.
        Parcel input = new Parcel();
        if (bitmap != null) { //workSpace, pixels, bitmap.getWidth, bitmap.getHeight, flip
            byte [] pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
            int[] pixelsIntArray = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixelsIntArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            int index = 0;
            // getPixels yields packed ARGB ints, and each one is split into bytes in R, G, B, A
            // order. For example 0x80FF2010 becomes FF, 20, 10, 80, so pixels ends up as
            // width*height*4 bytes of RGBA.
            for (int p : pixelsIntArray) {
                pixels[index++] = (byte)((p >> 16) & 0xff);
                pixels[index++] = (byte)((p >> 8) & 0xff);
                pixels[index++] = (byte)((p) & 0xff);
                pixels[index++] = (byte)((p >> 24) & 0xff);
            }
            input.writeString(workSpace);
            input.writeObject(pixels);
            input.writeInt(bitmap.getWidth());
            input.writeInt(bitmap.getHeight());
        } else {
            input.writeString(workSpace);
            input.writeObject(null);
            input.writeInt(0);
            input.writeInt(0);
        }
        input.writeInt(flipMode);
        input.writeFloat(overflowRatioAtLeft);
        input.writeFloat(overflowRatioAtRight);
        input.writeFloat(overflowRatioAtTop);
        sendCommand(0, input);
    }

    public void cancel() {
        if (PatchProxy.applyVoid(null, this, CutoutAsyncAlgorithmTask.class, "2")) {
            return;
        }
        sendCommand(1, null);
    }

    @Override
    public void handleEvent(int type, Parcel p) {
        if (PatchProxy.isSupport(CutoutAsyncAlgorithmTask.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), p, this, CutoutAsyncAlgorithmTask.class, "3")) {
            return;
        }
        // Type 1 carries a TrackingTemplateData for onFinish and type 2 an EditorSdkError for
        // onError. Any other type only reaches the assert, which does nothing when assertions are
        // disabled, so the event is then ignored.
        switch (type) {
            case 1:
            {
                EditorSdk2.TrackingTemplateData result = (EditorSdk2.TrackingTemplateData)p.readObject();
                listener.onFinish(result);
                break;
            }
            case 2:
            {
                EditorSdk2.EditorSdkError error = (EditorSdk2.EditorSdkError)p.readObject();
                listener.onError(error);
                break;
            }
            default:
                assert false : "some event case haven't been considered";
        }
    }
}
