/*
 * Callback contract for image pipeline requests that adds four lifecycle hooks to
 * RequestListener2: start, success, failure with its Throwable, and cancellation. Each hook
 * receives a non-null ProducerContext.
 */
package app.imagepipeline.listener;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.ProducerContext;

import com.facebook.imagepipeline.listener.RequestListener2;

/**
 * Producer 监听
 */
public interface ProducerListener extends RequestListener2 {
  void onRequestStart(@NonNull ProducerContext producerContext);

  void onRequestSuccess(@NonNull ProducerContext producerContext);

  void onRequestFailure(@NonNull ProducerContext producerContext, Throwable th);

  void onRequestCancellation(@NonNull ProducerContext producerContext);
}
