// Stand-in for the IM SDK's message sending states: the files of the message are uploading, progress in percent.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class UploadEvent implements MessageStateEvent {
    public final int progress;

    public UploadEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UploadEvent && ((UploadEvent) o).progress == progress;
    }

    @Override
    public int hashCode() {
        return progress;
    }

    @Override
    public String toString() {
        return "UploadEvent{" + progress + "%}";
    }
}
