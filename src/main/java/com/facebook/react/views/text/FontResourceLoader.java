/*
 * Resolves an Android font resource id to a Typeface with the androidx font helpers. loadFont
 * resolves the resource value and passes it to loadFontResource, which calls loadFontFromValue and
 * turns a null result into an exception when no callback is given. loadFontFromValue checks the
 * TypefaceCompat cache first, then loads an XML name as a font family and any other name as a
 * single font file, reporting outcomes to an optional FontCallback on the given handler.
 */
package com.facebook.react.views.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("RestrictedApi") // allow to use androidx font api directly
public class FontResourceLoader {

  public static final String TAG = "KdsFontCompat";

  /**
   * Load a font resource for a given font id.
   * @param context android context
   * @param id font resource id
   * @return typeface for the font id or null if the typeface cannot be loaded
   * @throws Resources.NotFoundException if the given ID does not exist.
   */
  @Nullable
  public static Typeface loadFont(@NonNull Context context, @FontRes int id)
      throws Resources.NotFoundException {
    if (context.isRestricted()) {
      return null;
    }
    // There is no callback here, so a font that cannot be built makes loadFontResource throw
    // instead of returning null.
    return loadFontResource(context, id, new TypedValue(), Typeface.NORMAL, null, null, false);
  }

  public static Typeface loadFontResource(@NonNull Context context, int id, @NonNull TypedValue value,
        int style, @Nullable ResourcesCompat.FontCallback fontCallback, @Nullable Handler handler,
        boolean isRequestFromLayout) {
    Resources resources = context.getResources();
    // Passing true follows resource references, so value describes the final resource, whose
    // string is the file name checked in loadFontFromValue.
    resources.getValue(id, value, true);
    Typeface typeface = loadFontFromValue(context, resources, value, id, style, fontCallback,
        handler, isRequestFromLayout);
    // Null reaches only callers who passed a callback, since they learn of the failure through it;
    // without one the failure becomes NotFoundException.
    if (typeface != null || fontCallback != null) {
      return typeface;
    }
    throw new Resources.NotFoundException("Font resource ID #0x" + Integer.toHexString(id)
        + " could not be retrieved.");
  }

  public static Typeface loadFontFromValue(@NonNull Context context,
      Resources resources, TypedValue value, int id, int style,
      @Nullable ResourcesCompat.FontCallback fontCallback, @Nullable Handler handler,
      boolean isRequestFromLayout) {

    // A font resource resolves to a file name; a value with no string is rejected with an
    // exception, even when a callback was given.
    if (value.string == null) {
      throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(id)
        + "\" (" + Integer.toHexString(id) + ") is not a Font: " + value);
    }

    // The cache is keyed by resources, id and style, so the same id at another style is loaded
    // again; a hit is still reported to the callback asynchronously.
    Typeface typeface = TypefaceCompat.findFromCache(resources, id, style);
    if (typeface != null) {
      if (fontCallback != null) {
        fontCallback.callbackSuccessAsync(typeface, handler);
      }
      return typeface;
    }

    String file = value.string.toString();
    try {
      // The name is lowercased first, so a family file ending in ".XML" also takes this branch.
      if (file.toLowerCase().endsWith(".xml")) {
        FontResourcesParserCompat.FamilyResourceEntry familyEntry = FontResourcesParserCompat.parse(
            resources.getXml(id), resources);
        if (familyEntry == null) {
          if (fontCallback != null) {
            fontCallback.callbackFailAsync(
                FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, handler);
          }
          return null;
        }
        // The callback and handler are handed on to TypefaceCompat, so this branch makes no
        // callback call of its own.
        return TypefaceCompat.createFromResourcesFamilyXml(context, familyEntry, resources, id,
            style, fontCallback, handler, isRequestFromLayout);
      }
      typeface = TypefaceCompat.createFromResourcesFontFile(
          context, resources, id, file, style);

      if (fontCallback != null) {
        if (typeface != null) {
          fontCallback.callbackSuccessAsync(typeface, handler);
        } else {
          fontCallback.callbackFailAsync(
              FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, handler);
        }
      }
      return typeface;
    } catch (XmlPullParserException e) {
      String message = "Failed to parse xml resource " + file;
      Log.e(TAG, message, e);
    } catch (IOException e) {
      String message = "Failed to read xml resource " + file;
      Log.e(TAG, message, e);
    }

    if (fontCallback != null) {
      fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR,
          handler);
    }
    return null;
  }
}
