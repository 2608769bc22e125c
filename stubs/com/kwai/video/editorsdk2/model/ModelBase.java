// Outside code (the video editor engine's model base): the Java side of an object that lives in native memory.
package com.kwai.video.editorsdk2.model;

public abstract class ModelBase implements Cloneable {
}
