// Outside code (the video editor engine's model base): the Java side of an object that lives in native memory.
package com.kwai.video.editorsdk2.model;

public abstract class ModelBase implements Cloneable {

    /**
     * The serialized form of the native object. Models that the engine can serialize override this;
     * the others have none.
     */
    public byte[] toByteArray() {
        throw new UnsupportedOperationException(getClass().getName() + " has no serialized form");
    }
}
