// Selector-widget library (outside code): makes the ColorStateList a selector view's text takes.
package com.velbeno.widget.selector.drawable;

import android.content.res.ColorStateList;

public interface ColorStateListCreator {
    ColorStateList create();
}
