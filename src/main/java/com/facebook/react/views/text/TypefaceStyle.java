/*
 * Turns a text style, a numeric weight and a family name into an italic flag and a weight, then
 * applies them to an Android Typeface. The weight comes from the explicit value, or from a known
 * suffix of the family name when none is given.
 */
package com.facebook.react.views.text;

import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class TypefaceStyle {
  public static final int boldFlag = 1;
  public static final int normalWeight = 400;
  public static final int boldWeight = 700;
  public static final int maxWeight = 1000;

  public final int weight;
  public final boolean italic;

  public static final HashMap<String, Integer> weightsBySuffix =
    new HashMap<String, Integer>() {{
      put("-thin", 100);
      put("-extra-light", 200);
      put("-ultra-light", 200);
      put("-light", 300);
      put("-regular", 400);
      put("-normal", 400);
      put("-book", 400);
      put("-roman", 400);
      put("-medium", 500);
      put("-semi-bold", 600);
      put("-demi-bold", 600);
      put("-bold", 700);
      put("-extra-bold", 800);
      put("-ultra-bold",800);
      put("-black", 900);
      put("-heavy", 900);
    }};

  /**
   * The fontStyle parameter is treated as a weight: zero or below falls back to the family name, 1
   * and 3 (Typeface.BOLD and BOLD_ITALIC) become 700, and any other value passes through, so 500
   * stays 500.
   */
  public static int resolveWeight(int fontStyle, @Nullable String family) {
    if (fontStyle <= 0) {
      return weightFromName(family);
    } else if (fontStyle == Typeface.BOLD || fontStyle == Typeface.BOLD_ITALIC) {
      return boldWeight;
    }

    return fontStyle;
  }

  public static int weightFromName(@Nullable String fontFamilyName) {
    if (TextUtils.isEmpty(fontFamilyName)) {
      return normalWeight;
    }

    // Match the longest known weight suffix of the family name and return its numeric value.
    int matchedLength = 0;
    int matchedWeight = normalWeight;
    // For "Foo-Extra-Bold", both "-bold" and "-extra-bold" match and the longer one wins, giving
    // 800; because of the length test, HashMap order does not change the result.
    for (Map.Entry<String, Integer> entry : weightsBySuffix.entrySet()) {
      if (fontFamilyName.toLowerCase().endsWith(entry.getKey())
          && entry.getKey().length() > matchedLength) {
        matchedLength = entry.getKey().length();
        matchedWeight = entry.getValue();
      }
    }

    return matchedWeight;
  }

  public TypefaceStyle(int style, int fontWeight, @Nullable String fontFamily) {
    // -1 means the style is unset
    style = style == -1 ? 0 : style;

    this.italic = (style & Typeface.ITALIC) != 0;
    // The weight ignores the bold bit of style, so style 3 with fontWeight -1 and no family gives
    // italic true but weight 400.
    this.weight = resolveWeight(fontWeight, fontFamily);
  }

  public TypefaceStyle(int style) {
    // -1 means the style is unset
    style = style == -1 ? 0 : style;

    this.italic = (style & Typeface.ITALIC) != 0;
    this.weight = (style & Typeface.BOLD) != 0 ? boldWeight : normalWeight;
  }

  public Typeface apply(Typeface base) {
    int style = getAndroidStyle();
    Typeface newTypeface = Typeface.create(base, style);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
      // Typeface.BOLD is 1, so any weight from 1 to 1000 is applied exactly on API 28 and later;
      // earlier versions keep only the bold or normal choice.
      if (weight >= Typeface.BOLD && weight <= 1000) {
        newTypeface = Typeface.create(newTypeface, weight, italic);
      }
    }

    return newTypeface;
  }

  public int getAndroidStyle() {
    // 700 is the cutoff: a weight of 600 maps to NORMAL or ITALIC, and 700 or above maps to BOLD
    // or BOLD_ITALIC.
    if (weight < boldWeight) {
      return italic ? Typeface.ITALIC : Typeface.NORMAL;
    } else {
      return italic ? Typeface.BOLD_ITALIC : Typeface.BOLD;
    }
  }
}
