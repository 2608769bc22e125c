/*
 * Both lookups ignore the gender argument and return PlaceholderConfig.defaultAvatar, so big and
 * small head images share one placeholder resource.
 */
package app.headimage;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;

import app.config3.PlaceholderConfig;

public class PlaceholderCache {

    public static SparseArray<Drawable> drawables = new SparseArray<>();

    @DrawableRes
    public static int bigPlaceholderRes(String gender) {
        return PlaceholderConfig.defaultAvatar;
    }

    public static int smallPlaceholderRes(String gender) {
        return PlaceholderConfig.defaultAvatar;
    }

}
