/*
 * Each call returns a new, empty PublishSubject of InputStream, so no two callers share emissions.
 */
package com.kwai.yoda.cache

import io.reactivex.subjects.PublishSubject
import java.io.InputStream

object YodaAsyncResponseProcessingRequest: () -> PublishSubject<InputStream> {
  override fun invoke(): PublishSubject<InputStream> {
    return PublishSubject.create<InputStream>()
  }
}
