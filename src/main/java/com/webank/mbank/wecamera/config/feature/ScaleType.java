/*
 * Six scale modes, each pairing fit or crop with start, center or end.
 */
package com.webank.mbank.wecamera.config.feature;

public enum ScaleType {

    FIT_START,
    FIT_CENTER,
    FIT_END,
    CROP_START,
    CROP_CENTER,
    CROP_END
    ;

    ScaleType() {
    }
}
