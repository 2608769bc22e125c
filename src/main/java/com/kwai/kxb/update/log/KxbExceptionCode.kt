package com.kwai.kxb.update.log

/** Why a bundle operation failed; the name is the message of a [KxbException] without one. */
enum class KxbExceptionCode {
    UNKNOWN,
    DOWNLOAD_ERROR,
    PRESET_DOWNLOAD_ERROR,
    UNZIP_ERROR,
}
