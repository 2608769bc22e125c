/*
 * Contract for a text style that supplies its name, background drawable and text color list.
 */
package app.resources4;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface TextStyleProvider {
    String getName();
    
    Drawable getBackground();
    
    ColorStateList getTextColor();
}
