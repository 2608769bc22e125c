/*
 * Fluent builder for a RouteRequest: each with-method returns T so calls chain, then build returns
 * the request or execute acts on it.
 */
package router2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface RouteBuilder<T extends RouteBuilder> {

  RouteRequest build();

  T withContext(Context c);

  T withUri(Uri uri);

  T withFlags(int intentFlags);

  T withCallback(ActivityResultCallback2 callback);

  T withRequestCode(int code);

  T withIntentConsumer(IntentConsumer consumer);

  void execute();


  /**
   * Ignores every argument, returns itself from each with-method, gives null from build and does
   * nothing on execute, so check build's result for null when this may be in use.
   */
  static final RouteBuilder EMPTY = new RouteBuilder() {

    @Override
    public RouteRequest build() {
      return null;
    }

    @Override
    public RouteBuilder withContext(Context c) {
      return this;
    }

    @Override
    public RouteBuilder withUri(Uri uri) {
      return this;
    }

    @Override
    public RouteBuilder withFlags(int intentFlags) {
      return this;
    }

    @Override
    public RouteBuilder withCallback(ActivityResultCallback2 callback) {
      return this;
    }

    @Override
    public RouteBuilder withRequestCode(int code) {
      return this;
    }

    @Override
    public RouteBuilder withIntentConsumer(IntentConsumer consumer) {
      return this;
    }

    @Override
    public void execute() {

    }
  };

  interface IntentConsumer {
    void accept(Intent intent);
  }

}
