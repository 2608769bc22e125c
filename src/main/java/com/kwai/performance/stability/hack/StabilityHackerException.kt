/*
 * Declares an exception type whose nullable message passes straight through to Exception.
 */
package com.kwai.performance.stability.hack

class StabilityHackerException(message: String?) : Exception(message)
