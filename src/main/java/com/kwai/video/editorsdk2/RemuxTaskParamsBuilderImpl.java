/*
 * Collects the inputs of a remux task through chained setters, each storing one field and
 * returning the builder, and turns them into a RemuxTaskParams in build. Nothing is checked before
 * build, so unset inputs, output path and mode reach the params as null. The comment, location and
 * aigcInfo fields default to empty strings, flag to zero and sei to null.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

@KeepClassWithPublicMembers
public class RemuxTaskParamsBuilderImpl implements RemuxTaskParamsBuilder {
  public List<RemuxTaskInputParams> inputParams;
  public String outputPath;
  public RemuxTaskMode remuxTaskMode;
  public String comment = "";
  public String location = "";
  public int flag;
  public byte[] sei;
  public String aigcInfo = "";

  @Override
  public RemuxTaskParamsBuilder setAigcInfo(String aigcInfo) {
    this.aigcInfo = aigcInfo;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilder setComment(String comment) {
    this.comment = comment;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilder setFlag(int flag) {
    this.flag = flag;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilder setLocation(String location) {
    this.location = location;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilder setSei(byte[] sei) {
    this.sei = sei;
    return this;
  }

  @Override
  public RemuxTaskParams build() {
    Object result = PatchProxy.apply(null, this, RemuxTaskParamsBuilderImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (RemuxTaskParams) result;
    }
    // Each call builds a new params object from the current fields, so the builder can be changed
    // and built again. PatchProxy can substitute the result before this line runs.
    return new RemuxTaskParams(inputParams, outputPath, remuxTaskMode, comment, location,
        flag, sei, aigcInfo);
  }

  /**
   * These last three setters return the concrete builder type rather than the interface.
   */
  @Override
  public RemuxTaskParamsBuilderImpl setInputParams(List<RemuxTaskInputParams> inputParams) {
    this.inputParams = inputParams;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilderImpl setOutputPath(String outputPath) {
    this.outputPath = outputPath;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilderImpl setRemuxTaskMode(RemuxTaskMode remuxTaskMode) {
    this.remuxTaskMode = remuxTaskMode;
    return this;
  }
}
