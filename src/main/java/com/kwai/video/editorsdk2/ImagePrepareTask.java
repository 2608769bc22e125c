/*
 * Sends image preparation requests to the native side through one shared NativeBridge. Each method
 * packs its arguments into a Parcel in a fixed order and calls sendCommand with a command code.
 * prepare and getImageFrame then read their reply from the same Parcel. The codes in use are 0 for
 * prepare, 1 for cancel by path, 3 for cancel by id and 4 for fetching a frame, and incoming
 * events are not handled.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.kwai.video.minecraft.model.nano.Minecraft;

@KeepClassWithPublicMembers
public class ImagePrepareTask extends NativeBridge {

    private ImagePrepareTask() {
        super(1, null);
    }

    public static ImagePrepareTask getInstance() {
        Object apply = PatchProxy.apply(null, null, ImagePrepareTask.class, "2");
        return apply != PatchProxyResult.class ? (ImagePrepareTask) apply : InstanceHolder.getInstance2();
    }

    /**
     * Holder-class singleton: the JVM creates instance when InstanceHolder is first initialized,
     * and class initialization runs once.
     */
    public static class InstanceHolder {
        public static final ImagePrepareTask instance = new ImagePrepareTask();

        public static ImagePrepareTask getInstance2() {
            return instance;
        }
    }

    public long prepare(String inputImagePath, String outputImagePath, Minecraft.CropOptions cropOptions, Minecraft.Size outputSize, int extra) {
        if (PatchProxy.isSupport(ImagePrepareTask.class)) {
            Object result = PatchProxy.apply(new Object[]{inputImagePath, outputImagePath, cropOptions, outputSize, extra}, this, ImagePrepareTask.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // The write order is part of the command's contract with the receiver. Reading the long
        // back after sendCommand relies on sendCommand having returned with the reply placed in
        // this Parcel.
        Parcel parcel = new Parcel();
        parcel.writeString(inputImagePath);
        parcel.writeString(outputImagePath);
        parcel.writeObject(cropOptions);
        parcel.writeObject(outputSize);
        parcel.writeInt(extra);
        sendCommand(0, parcel);
        return parcel.readLong();
    }

    public void cancelByPath(String inputImagePath) {
        if (PatchProxy.applyVoidOneRefs(inputImagePath, this, ImagePrepareTask.class, "4")) {
            return;
        }
        Parcel parcel = new Parcel();
        parcel.writeString(inputImagePath);
        sendCommand(1, parcel);
    }

    public void cancelById(long id) {
        if (PatchProxy.isSupport(ImagePrepareTask.class) && PatchProxy.applyVoidOneRefs(id, this, ImagePrepareTask.class, "5")) {
            return;
        }
        Parcel parcel = new Parcel();
        parcel.writeLong(id);
        sendCommand(3, parcel);
    }

    public Bitmap getImageFrame(EditorSdk2V2.TrackAsset trackAsset, Minecraft.Size width) {
        Object apply = PatchProxy.applyTwoRefs(trackAsset, width, this, ImagePrepareTask.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Bitmap) apply;
        }
        // A null asset returns null without sending any command.
        if (trackAsset == null) {
            return null;
        }
        Parcel parcel = new Parcel();
        parcel.writeObject(trackAsset.getMainClip());
        parcel.writeObject(width);
        // After the main clip and the requested size, sends the stream entry found at the probed
        // file's video stream index.
        parcel.writeObject(trackAsset.probedAssetFile().streams(trackAsset.probedAssetFile().videoStreamIndex()));
        sendCommand(4, parcel);
        return (Bitmap) parcel.readObject();
    }

    @Override
    public void handleEvent(int type, Parcel parcel0) {
        // Unless PatchProxy handles it, every event delivered here throws
        // UnsupportedOperationException.
        if (!PatchProxy.isSupport(ImagePrepareTask.class) || !PatchProxy.applyVoidTwoRefs(type, parcel0, this, ImagePrepareTask.class, "1")) {
            throw new UnsupportedOperationException("This method should not be invoked");
        }
    }
}
