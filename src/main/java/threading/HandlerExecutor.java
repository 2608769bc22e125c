/*
 * Runs each submitted task on the thread of a given Looper by posting it to a handler built on
 * that looper, instead of running it on the calling thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import handlers.LooperHandler;

import java.util.concurrent.Executor;

@KeepForSdk
public class HandlerExecutor implements Executor {

  public final Handler handler;

  @KeepForSdk
  public HandlerExecutor(@NonNull Looper looper) {
    this.handler = new LooperHandler(looper);
  }

  @Override
  public final void execute(@NonNull Runnable command) {
    handler.post(command);
  }
}
