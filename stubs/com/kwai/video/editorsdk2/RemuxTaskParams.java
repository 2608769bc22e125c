// Stand-in for the video editor engine's remux task: the inputs, the output file and what is
// written into the output's metadata.
package com.kwai.video.editorsdk2;

import java.util.List;

public class RemuxTaskParams {
    public final List<RemuxTaskInputParams> inputParams;
    public final String outputPath;
    public final RemuxTaskMode remuxTaskMode;
    public final String comment;
    public final String location;
    public final int flag;
    public final byte[] sei;
    public final String aigcInfo;

    public RemuxTaskParams(List<RemuxTaskInputParams> inputParams, String outputPath, RemuxTaskMode remuxTaskMode,
            String comment, String location, int flag, byte[] sei, String aigcInfo) {
        this.inputParams = inputParams;
        this.outputPath = outputPath;
        this.remuxTaskMode = remuxTaskMode;
        this.comment = comment;
        this.location = location;
        this.flag = flag;
        this.sei = sei;
        this.aigcInfo = aigcInfo;
    }

    public List<RemuxTaskInputParams> getInputParams() {
        return inputParams;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getComment() {
        return comment;
    }

    public String getLocation() {
        return location;
    }

    public int getFlags() {
        return flag;
    }

    public byte[] getSei() {
        return sei;
    }

    public String getAigcInfo() {
        return aigcInfo;
    }
}
