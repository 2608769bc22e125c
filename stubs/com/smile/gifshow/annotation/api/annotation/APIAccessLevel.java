// Stand-in for the annotation library's API visibility levels.
package com.smile.gifshow.annotation.api.annotation;

public enum APIAccessLevel {
    PUBLIC,
    HIDDEN,
    DEPRECATED
}
