package com.kwai.sdk.wsd.serialize

/**
 * Marks a field of a report that WsdReportDataSerializer leaves out of the JSON it writes.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
