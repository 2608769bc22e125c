// Outside code (the RN widget kit's app-bar behaviour): an app-bar behaviour that keeps part of the
// bar fixed tells how many pixels stay fixed.
package com.google.android.material.appbar;

public interface AppBarCustomAttrListener {
    int getExtraFixedSize();
}
