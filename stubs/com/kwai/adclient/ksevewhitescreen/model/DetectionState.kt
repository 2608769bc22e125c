// Stand-in for the white-screen detector's result state: whether a page detection ran through.
package com.kwai.adclient.ksevewhitescreen.model

enum class DetectionState {
    SUCCESS,
    FAILED,
}
