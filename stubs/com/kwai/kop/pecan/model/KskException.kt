// Stand-in for the KOP (Kwai open platform) SDK's exception: a failed call, thrown with its code and sub-code.
package com.kwai.kop.pecan.model

class KskException(
    val code: Int,
    val subCode: Int,
    message: String? = null,
) : RuntimeException(message ?: "code=$code, subCode=$subCode")
