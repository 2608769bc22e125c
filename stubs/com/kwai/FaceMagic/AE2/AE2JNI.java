// Stand-in for the JNI bridge of the FaceMagic AE2 native engine: the native functions its Java
// wrappers call, declared as the engine's bridge declares them. The engine library is not rebuilt
// or loaded here, so a call ends in UnsatisfiedLinkError.
package com.kwai.FaceMagic.AE2;

public class AE2JNI {
    public static final native void delete_AE2Value(long arg0);

    public static final native void delete_AE2TextDocument(long arg0);

    public static final native long AE2TextDocument_SWIGSmartPtrUpcast(long arg0);

    public static final native void AE2TextDocument_copyFrom(long arg0, AE2TextDocument arg1, long arg2, AE2TextDocument arg3);

    public static final native void AE2TextDocument_enableApplyLabel(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableApplyShadow(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableAutoCenter(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableBoxText(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableBoxTextAlignInBox(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableBoxTextAutoSize(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableStrokeOverFill(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableUnderline(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableUnderlineShadow(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableUnderlineShift(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native void AE2TextDocument_enableUnderlineStroke(long arg0, AE2TextDocument arg1, boolean arg2);

    public static final native float AE2TextDocument_getAutoSize(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getBoxTextPosition(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getBoxTextSize(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getCapInsets(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getCharacterColor(long arg0, AE2TextDocument arg1, int arg2);

    public static final native long AE2TextDocument_getFillBlendMode(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getFillRefId(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getFontRefId(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getHopDecoRedId(long arg0, AE2TextDocument arg1);

    public static final native int AE2TextDocument_getImageColNum(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getImageRefId(long arg0, AE2TextDocument arg1);

    public static final native int AE2TextDocument_getImageRowNum(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getImageShift(long arg0, AE2TextDocument arg1);

    public static final native int AE2TextDocument_getInShadowNum(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getInnerShadowBlurness(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_getInnerShadowColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native void AE2TextDocument_getInnerShadowShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native float AE2TextDocument_getItalicsDegree(long arg0, AE2TextDocument arg1);

    public static final native int AE2TextDocument_getJustification(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getLabelColor(long arg0, AE2TextDocument arg1);

    public static final native void AE2TextDocument_getLayerColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native int AE2TextDocument_getLayerNum(long arg0, AE2TextDocument arg1);

    public static final native void AE2TextDocument_getLayerShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native float AE2TextDocument_getLayerShiftColorGradDegree(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getLayerShiftColorGradRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getLayerShiftFullfillBias(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getLayerShiftFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getLayerShiftFullfillRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native float AE2TextDocument_getLetterSpacing(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getLineSpacing(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getNinePatchRefId(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getRange(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getShadowBlurness(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_getShadowColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native float AE2TextDocument_getShadowColorGradientDegree(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getShadowColorGradientRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getShadowFullfillBias(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getShadowFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getShadowFullfillRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_getShadowShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native float AE2TextDocument_getStrokeBlurness(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_getStrokeColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native float AE2TextDocument_getStrokeColorGradDegree(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getStrokeColorGradRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getStrokeFullfillBias(long arg0, AE2TextDocument arg1, long arg2);

    public static final native long AE2TextDocument_getStrokeFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getStrokeFullfillRefId(long arg0, AE2TextDocument arg1, long arg2);

    public static final native int AE2TextDocument_getStrokeNum(long arg0, AE2TextDocument arg1);

    public static final native void AE2TextDocument_getStrokeShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native float AE2TextDocument_getStrokeWidth(long arg0, AE2TextDocument arg1, long arg2);

    public static final native String AE2TextDocument_getText(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getTextColor(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getTextColorGradientDegree(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getTextColorGradientRefId(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getTextFullfillBias(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getTextFullfillBlendMode(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getTextFullfillRefId(long arg0, AE2TextDocument arg1);

    public static final native long AE2TextDocument_getTextRect(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getTextSize(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getThickness(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getUnderlineRange(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_getUnderlineSpacing(long arg0, AE2TextDocument arg1);

    public static final native String AE2TextDocument_getWriteHandRedId(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isApplyLabel(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isApplyShadow(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isEnableAutoCenter(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isEnableBoxText(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isEnableBoxTextAlignInBox(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isEnableBoxtTextAutoSize(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isEnableStrokeOverFill(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isUnderlineEnabled(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isUnderlineShadowEnabled(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isUnderlineShiftEnabled(long arg0, AE2TextDocument arg1);

    public static final native boolean AE2TextDocument_isUnderlineStrokeEnabled(long arg0, AE2TextDocument arg1);

    public static final native float AE2TextDocument_maxStrokeWidth(long arg0, AE2TextDocument arg1);

    public static final native void AE2TextDocument_setBoxTextPosition(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3);

    public static final native void AE2TextDocument_setBoxTextSize(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3);

    public static final native void AE2TextDocument_setCharacterColor(long arg0, AE2TextDocument arg1, int arg2, long arg3, AE2Color arg4);

    public static final native void AE2TextDocument_setFillBlendMode(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_setFillRefId(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setFontRefId(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setImageColNum(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setImageRowNum(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setImageShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3);

    public static final native void AE2TextDocument_setInnerShadowBlurness(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setInnerShadowColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native void AE2TextDocument_setInnerShadowNum(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setInnerShadowShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setItalicsDegree(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setJustification(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setLabelColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3);

    public static final native void AE2TextDocument_setLayerColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native void AE2TextDocument_setLayerNum(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setLayerShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setLayerShiftColorGradDegree(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setLayerShiftColorGradRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setLayerShiftFullfillBias(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setLayerShiftFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2, long arg3);

    public static final native void AE2TextDocument_setLayerShiftFullfillRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setLetterSpacing(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setLineSpacing(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setNinePatchRefId(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setRange(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setShadowBlurness(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setShadowColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native void AE2TextDocument_setShadowColorGradDegree(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setShadowColorGradRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setShadowFullfillBias(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setShadowFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2, long arg3);

    public static final native void AE2TextDocument_setShadowFullfillRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setShadowShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setSize(long arg0, AE2TextDocument arg1, float arg2, boolean arg3);

    public static final native void AE2TextDocument_setStrokeBlurness(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setStrokeColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3, long arg4);

    public static final native void AE2TextDocument_setStrokeColorGradDegree(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setStrokeColorGradRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setStrokeFullfillBias(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setStrokeFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2, long arg3);

    public static final native void AE2TextDocument_setStrokeFullfillRefId(long arg0, AE2TextDocument arg1, String arg2, long arg3);

    public static final native void AE2TextDocument_setStrokeNum(long arg0, AE2TextDocument arg1, int arg2);

    public static final native void AE2TextDocument_setStrokeShift(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3, long arg4);

    public static final native void AE2TextDocument_setStrokeWidth(long arg0, AE2TextDocument arg1, float arg2, long arg3);

    public static final native void AE2TextDocument_setText(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setTextColor(long arg0, AE2TextDocument arg1, long arg2, AE2Color arg3);

    public static final native void AE2TextDocument_setTextColorGradientDegree__SWIG_0(long arg0, AE2TextDocument arg1, float arg2, float arg3);

    public static final native void AE2TextDocument_setTextColorGradientDegree__SWIG_1(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setTextColorGradientRefId__SWIG_0(long arg0, AE2TextDocument arg1, String arg2, float arg3);

    public static final native void AE2TextDocument_setTextColorGradientRefId__SWIG_1(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setTextFullfillBias(long arg0, AE2TextDocument arg1, long arg2, AE2TwoD arg3);

    public static final native void AE2TextDocument_setTextFullfillBlendMode(long arg0, AE2TextDocument arg1, long arg2);

    public static final native void AE2TextDocument_setTextFullfillRefId(long arg0, AE2TextDocument arg1, String arg2);

    public static final native void AE2TextDocument_setTextSize(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setThickness(long arg0, AE2TextDocument arg1, float arg2);

    public static final native void AE2TextDocument_setUnderlineSpacing(long arg0, AE2TextDocument arg1, float arg2);

    public static final native long new_AE2TextDocument__SWIG_0();

    public static final native long new_AE2TextDocument__SWIG_1(long arg0, AE2TextDocument arg1);
}
