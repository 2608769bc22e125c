/*
 * Mutable holder for one route: the context and intent to launch, plus whether a result is wanted,
 * its request code and its callback.
 */
package router2;

import android.content.Context;
import android.content.Intent;

public final class RouteRequest {

  public Context context;

  public Intent intent;

  public boolean forResult;

  public int requestCode;

  public ActivityResultCallback2 callback;

  @Deprecated
  public RouteRequest() {

  }

}
