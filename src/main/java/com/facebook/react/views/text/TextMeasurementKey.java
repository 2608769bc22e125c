/*
 * Holds one immutable record of a text measurement: font settings, width, line count and line
 * starts from both the yoga and native measurements, plus the text itself. Each field has a Gson
 * SerializedName key, and those keys form the serialized shape. Instances normally come from
 * Builder, which replaces null strings with fixed defaults and reads the two optimization flags
 * from TextOptimizationSwitches at build time rather than from a setter.
 */
package com.facebook.react.views.text;

import com.google.gson.annotations.SerializedName;

import config.TextOptimizationSwitches;

public class TextMeasurementKey {
  public static Builder builder() {
    return new Builder();
  }


  /**
   * These two flags record the global switches as they stood when the key was built, so two keys
   * with identical text data can still differ here.
   */
  @SerializedName("typefaceOptimized")
  public final boolean typefaceOptimized;
  @SerializedName("fontWeightOptimized")
  public final boolean fontWeightOptimized;
  @SerializedName("fontFamily")
  public final String fontFamily;
  @SerializedName("fontWeight")
  public final int fontWeight;
  @SerializedName("fontStyle")
  public final int fontStyle;
  @SerializedName("yogaBoringWidth")
  public final int yogaBoringWidth;
  @SerializedName("yogaLineCount")
  public final int yogaLineCount;
  /**
   * Line starts are kept as one string rather than a list; build turns null into an empty string,
   * so serialized keys built that way always carry a string here.
   */
  @SerializedName("yogaLineStarts")
  public final String yogaLineStarts;
  @SerializedName("nativeBoringWidth")
  public final int nativeBoringWidth;
  @SerializedName("nativeLineCount")
  public final int nativeLineCount;
  @SerializedName("nativeLineStarts")
  public final String nativeLineStarts;
  @SerializedName("textContent")
  public final String textContent;

  public String getTextContent() {
    return textContent;
  }

  public static final String textCutKey = "krn_text_cut";

  /**
   * Stores its arguments as given, with no null checks or defaults; only Builder.build substitutes
   * defaults for null strings.
   */
  public TextMeasurementKey(boolean typefaceOptimized, boolean fontWeightOptimized,
    String fontFamily,
    int fontWeight, int fontStyle,
    int yogaBoringWidth,
    int yogaLineCount,
    String yogaLineStarts,
    int nativeBoringWidth,
    int nativeLineCount,
    String nativeLineStarts, String textContent
  ) {

    this.typefaceOptimized = typefaceOptimized;
    this.fontWeightOptimized = fontWeightOptimized;
    this.fontFamily = fontFamily;
    this.fontWeight = fontWeight;
    this.fontStyle = fontStyle;
    this.yogaBoringWidth = yogaBoringWidth;
    this.yogaLineCount = yogaLineCount;
    this.yogaLineStarts = yogaLineStarts;
    this.nativeBoringWidth = nativeBoringWidth;
    this.nativeLineCount = nativeLineCount;
    this.nativeLineStarts = nativeLineStarts;
    this.textContent = textContent;
  }

  /**
   * A mutable, chainable builder in which each setter returns this. Fields that are never set keep
   * Java defaults, so the ints stay 0.
   */
  public static class Builder {
    public String fontFamily;
    public int fontWeight;
    public int fontStyle;
    public int yogaBoringWidth;
    public int yogaLineCount;
    public String yogaLineStarts;
    public int nativeBoringWidth;
    public int nativeLineCount;
    public String nativeLineStarts;
    public String textContent;

    public Builder setFontFamily(String fontFamily) {
      this.fontFamily = fontFamily;
      return this;
    }

    public Builder setFontStyle(int fontStyle) {
      this.fontStyle = fontStyle;
      return this;
    }

    public Builder setFontWeight(int fontWeight) {
      this.fontWeight = fontWeight;
      return this;
    }


    public Builder setYogaBoringWidth(int yogaBoringWidth) {
      this.yogaBoringWidth = yogaBoringWidth;
      return this;
    }

    public Builder setYogaLineCount(int yogaLineCount) {
      this.yogaLineCount = yogaLineCount;
      return this;
    }

    public Builder setYogaLineStarts(String yogaLineStarts) {
      this.yogaLineStarts = yogaLineStarts;
      return this;
    }

    public Builder setNativeBoringWidth(int nativeBoringWidth) {
      this.nativeBoringWidth = nativeBoringWidth;
      return this;
    }

    public Builder setNativeLineCount(int nativeLineCount) {
      this.nativeLineCount = nativeLineCount;
      return this;
    }

    public Builder setNativeLineStarts(String nativeLineStarts) {
      this.nativeLineStarts = nativeLineStarts;
      return this;
    }

    public Builder setTextContent(String textContent) {
      this.textContent = textContent;
      return this;
    }

    /**
     * Fills gaps before construction: a null fontFamily becomes "-1", and null line starts or text
     * become empty strings. For example, builder().setFontWeight(700).build() gives fontFamily
     * "-1", fontWeight 700, fontStyle 0, empty line-start strings and an empty textContent, with
     * both flags copied from TextOptimizationSwitches at that moment.
     */
    public TextMeasurementKey build() {
      return new TextMeasurementKey(
        TextOptimizationSwitches.typefaceOptimizationEnabled,
        TextOptimizationSwitches.fontWeightOptimizationEnabled,
        this.fontFamily == null? "-1": this.fontFamily,
        this.fontWeight,
        this.fontStyle,
        this.yogaBoringWidth,
        this.yogaLineCount,
        this.yogaLineStarts == null? "": this.yogaLineStarts,
        this.nativeBoringWidth,
        this.nativeLineCount,
        this.nativeLineStarts == null? "": this.nativeLineStarts,
        this.textContent == null? "": this.textContent
      );
    }
  }
}
