// Stand-in for the video editor engine's remux task builder contract.
package com.kwai.video.editorsdk2;

import java.util.List;

public interface RemuxTaskParamsBuilder {
    RemuxTaskParamsBuilder setInputParams(List<RemuxTaskInputParams> inputParams);

    RemuxTaskParamsBuilder setOutputPath(String outputPath);

    RemuxTaskParamsBuilder setRemuxTaskMode(RemuxTaskMode remuxTaskMode);

    RemuxTaskParamsBuilder setComment(String comment);

    RemuxTaskParamsBuilder setLocation(String location);

    RemuxTaskParamsBuilder setFlag(int flag);

    RemuxTaskParamsBuilder setSei(byte[] sei);

    RemuxTaskParamsBuilder setAigcInfo(String aigcInfo);

    RemuxTaskParams build();
}
