/*
 * Immutable holder for the outcome of a remux task: a return code and the clipped start time in
 * seconds, both fixed by the constructor.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@KeepClassWithPublicMembers
public class RemuxTaskResultImpl implements RemuxTaskResult {
  public final int retCode; // 错误码
  public final double clippedStartSec; // 被裁减的视频开始时间，以秒为单位

  public RemuxTaskResultImpl(int ret, double vClippedStart) {
    retCode = ret;
    clippedStartSec = vClippedStart;
  }

  @Override
  public double getClippedStartSec() {
    return clippedStartSec;
  }

  @Override
  public int getRetCode() {
    return retCode;
  }

  @Override
  public String toString() {
    // PatchProxy may supply the text; otherwise it is built from both fields.
    Object result = PatchProxy.apply(null, this, RemuxTaskResultImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String str = "";
    str += "ret = " + retCode + "clippedStartSec = " + clippedStartSec;
    return str;
  }
}
