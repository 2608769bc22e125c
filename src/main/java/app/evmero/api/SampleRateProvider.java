/*
 * Supplies the event report sample rate. By default this is sampleRate() of the global Evmero
 * config, and the request is not read.
 */
package app.evmero.api;

import androidx.annotation.CallSuper;
import androidx.annotation.FloatRange;

import com.kwai.kanas.Evmero;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import okhttp3.Request;

/**
 * Provide sample rate of Evmero event report.
 */
public class SampleRateProvider {
  @CallSuper
  @FloatRange(from = 0.0, to = 1.0)
  public float getSampleRate(Request request) {
    Object result = PatchProxy.applyOneRefs(request, this, SampleRateProvider.class, "1");
    if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
    }
    return Evmero.get().getConfig().sampleRate();
  }
}
