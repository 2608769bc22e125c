/*
 * Generic source that delivers a value asynchronously: each subscriber registers a callback that
 * receives a Provider2 for the result.
 */
package app.task2;

import androidx.annotation.NonNull;

import com.google.firebase.annotations.DeferredApi;

import app.patch.Provider2;

public interface AsyncSource<T> {
  void subscribe(@NonNull AsyncSource.Callback2<T> callback);

  interface Callback2<T> {
    @DeferredApi
    void onResult(Provider2<T> provider);
  }
}
