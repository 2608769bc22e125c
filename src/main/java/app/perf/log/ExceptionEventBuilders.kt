package app.perf.log

import com.kwai.evmero.interfaces.CommonParams
import com.kwai.evmero.interfaces.ExceptionEvent

// Short builder names the adapter uses for ExceptionEvent.Builder's setters.

internal fun ExceptionEvent.Builder.c(commonParams: CommonParams): ExceptionEvent.Builder =
    setCommonParams(commonParams)

internal fun ExceptionEvent.Builder.d(eventId: String?): ExceptionEvent.Builder = setEventId(eventId)

internal fun ExceptionEvent.Builder.e(message: String): ExceptionEvent.Builder = setMessage(message)

internal fun ExceptionEvent.Builder.f(type: Int): ExceptionEvent.Builder = setType(type)

internal fun ExceptionEvent.Builder.b(): ExceptionEvent = build()
