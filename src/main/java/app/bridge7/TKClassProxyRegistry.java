/*
 * Builds and caches one bridge proxy per supported class name in a shared concurrent map. init
 * walks the bridgeNames array and calls createProxy for each name not yet in the map. createProxy
 * uses a string switch to build a new bridge, stores it under that same name and returns it, or
 * returns null for a name it does not know. isSupportedClass answers from the same 28 names
 * without building anything, and getBridgeNames and getStyleNames expose the two static name
 * tables. clear empties the map, so a later init builds fresh instances.
 */
package app.bridge7;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import tkanimation.BasicAnimationBridge;
import tkanimation.KeyframeAnimationBridge;
import tkanimation.SpringAnimationBridge;

import tkbridge.BaseBridge;

import tkbutton.ButtonBridge;

import tkcanvas.CanvasBridge;

import tkclock.ClockBridge;

import app.render.FeatureSwitches;

import tkevent.EventBridge;

import tkgesture.DownEventBridge;
import tkgesture.LongPressEventBridge;
import tkgesture.PanEventBridge;
import tkgesture.PinchEventBridge;
import tkgesture.TapEventBridge;
import tkgesture.TouchTestEventBridge;
import tkgesture.UpEventBridge;

import tkinput.InputBridge;
import tkinput.TextAreaBridge;

import tkinputevent.InputEventBridge;

import tkprogress.ProgressBarBridge;

import tkproxy.ClassProxy;
import tkproxy.ProxyRegistry;

import tkrequest.RequestBridge;

import tkrouter.RouterBridge;

import tkswitch.SwitchBridge;

import tktext.MarqueeTextBridge;
import tktext.SpanBridge;
import tktext.SpanItemBridge;
import tktext.TextBridge;

import tktoast.ToastBridge;

import elvelia.ViewBridge;

public class TKClassProxyRegistry implements ProxyRegistry {
    /**
     * Keys are the strings passed to createProxy. A capacity of 38 lets all 28 bridges fit without
     * a resize. The map is reachable both as a public field and through getProxies, so outside
     * code can read and change it directly.
     */
    public final ConcurrentHashMap<String, ClassProxy<?>> proxies = new ConcurrentHashMap<>(38);

    @Override
    public void init() {
        // Iterates in bridgeNames order, so TKBaseBridge is built first and ElveLia last.
        for (String bridgeName : bridgeNames) {
            // The containsKey check keeps existing instances, so a second init call builds only
            // names that have been removed since. After clear(), every bridge is rebuilt.
            if (!proxies.containsKey(bridgeName)) {
                createProxy(bridgeName);
            }
        }
    }

    @Override
    @Nullable
    public ClassProxy createProxy(String className) {
        // className must not be null, because a switch on a null String throws
        // NullPointerException. Every case constructs its bridge, puts it under its own name and
        // returns it. A direct call for a name that is already registered therefore replaces the
        // cached instance with a new one.
        switch (className) {
            case "TKBaseBridge":
                BaseBridge baseBridge = new BaseBridge();
                proxies.put("TKBaseBridge", baseBridge);
                return baseBridge;
            case "TKRouter":
                RouterBridge routerBridge = new RouterBridge();
                proxies.put("TKRouter", routerBridge);
                return routerBridge;
            case "TKProgressBar":
                ProgressBarBridge progressBarBridge = new ProgressBarBridge();
                proxies.put("TKProgressBar", progressBarBridge);
                return progressBarBridge;
            // Example: createProxy("TKButton") builds a ButtonBridge, stores it under "TKButton"
            // and returns that same object.
            case "TKButton":
                ButtonBridge buttonBridge = new ButtonBridge();
                proxies.put("TKButton", buttonBridge);
                return buttonBridge;
            case "TKSpan":
                SpanBridge spanBridge = new SpanBridge();
                proxies.put("TKSpan", spanBridge);
                return spanBridge;
            case "TKSpanItem":
                SpanItemBridge spanItemBridge = new SpanItemBridge();
                proxies.put("TKSpanItem", spanItemBridge);
                return spanItemBridge;
            case "TKSpringAnimation":
                SpringAnimationBridge springAnimationBridge = new SpringAnimationBridge();
                proxies.put("TKSpringAnimation", springAnimationBridge);
                return springAnimationBridge;
            case "TKPanEvent":
                PanEventBridge panEventBridge = new PanEventBridge();
                proxies.put("TKPanEvent", panEventBridge);
                return panEventBridge;
            case "TKCanvas":
                CanvasBridge canvasBridge = new CanvasBridge();
                proxies.put("TKCanvas", canvasBridge);
                return canvasBridge;
            case "TKToast":
                ToastBridge toastBridge = new ToastBridge();
                proxies.put("TKToast", toastBridge);
                return toastBridge;
            // The key is ElveLia, matching the last entry in bridgeNames, and the stored object is
            // a ViewBridge.
            case "ElveLia":
                ViewBridge viewBridge = new ViewBridge();
                proxies.put("ElveLia", viewBridge);
                return viewBridge;
            case "TKMarqueeText":
                MarqueeTextBridge marqueeTextBridge = new MarqueeTextBridge();
                proxies.put("TKMarqueeText", marqueeTextBridge);
                return marqueeTextBridge;
            case "TKTextArea":
                TextAreaBridge textAreaBridge = new TextAreaBridge();
                proxies.put("TKTextArea", textAreaBridge);
                return textAreaBridge;
            case "TKLongPressEvent":
                LongPressEventBridge longPressEventBridge = new LongPressEventBridge();
                proxies.put("TKLongPressEvent", longPressEventBridge);
                return longPressEventBridge;
            case "TKKeyframeAnimation":
                KeyframeAnimationBridge keyframeAnimationBridge = new KeyframeAnimationBridge();
                proxies.put("TKKeyframeAnimation", keyframeAnimationBridge);
                return keyframeAnimationBridge;
            case "TKDownEvent":
                DownEventBridge downEventBridge = new DownEventBridge();
                proxies.put("TKDownEvent", downEventBridge);
                return downEventBridge;
            case "TKInput":
                InputBridge inputBridge = new InputBridge();
                proxies.put("TKInput", inputBridge);
                return inputBridge;
            case "TKTapEvent":
                TapEventBridge tapEventBridge = new TapEventBridge();
                proxies.put("TKTapEvent", tapEventBridge);
                return tapEventBridge;
            case "TKSwitch":
                SwitchBridge switchBridge = new SwitchBridge();
                proxies.put("TKSwitch", switchBridge);
                return switchBridge;
            case "TKTouchTestEvent":
                TouchTestEventBridge touchTestEventBridge = new TouchTestEventBridge();
                proxies.put("TKTouchTestEvent", touchTestEventBridge);
                return touchTestEventBridge;
            case "TKUpEvent":
                UpEventBridge upEventBridge = new UpEventBridge();
                proxies.put("TKUpEvent", upEventBridge);
                return upEventBridge;
            case "TKPinchEvent":
                PinchEventBridge pinchEventBridge = new PinchEventBridge();
                proxies.put("TKPinchEvent", pinchEventBridge);
                return pinchEventBridge;
            case "TKEvent":
                EventBridge eventBridge = new EventBridge();
                proxies.put("TKEvent", eventBridge);
                return eventBridge;
            case "TKInputEvent":
                InputEventBridge inputEventBridge = new InputEventBridge();
                proxies.put("TKInputEvent", inputEventBridge);
                return inputEventBridge;
            case "TKText":
                TextBridge textBridge = new TextBridge();
                proxies.put("TKText", textBridge);
                return textBridge;
            case "TKBasicAnimation":
                BasicAnimationBridge basicAnimationBridge = new BasicAnimationBridge();
                proxies.put("TKBasicAnimation", basicAnimationBridge);
                return basicAnimationBridge;
            case "TKRequest":
                RequestBridge requestBridge = new RequestBridge();
                proxies.put("TKRequest", requestBridge);
                return requestBridge;
            case "TKClock":
                ClockBridge clockBridge = new ClockBridge();
                proxies.put("TKClock", clockBridge);
                return clockBridge;
            // Unknown names end up here. Nothing is added to the map and the method returns null.
            // init never reaches this branch, because every bridgeNames entry has its own case.
            default:
                if (FeatureSwitches.isFeatureOn()) {
                    new StringBuilder("can't find class proxy ---> ").append(className);
                }
        }
        return null;
    }

    @Override
    public void clear() {
        // Keeps the same map object, so anyone holding the result of getProxies sees it empty as
        // well.
        proxies.clear();
    }

    @Override
    public ConcurrentHashMap<String, ClassProxy<?>> getProxies() {
        // Returns the live map rather than a snapshot, so entries that createProxy adds later
        // appear in it.
        return proxies;
    }

    @Override
    public String[] getBridgeNames() {
        // Hands out the static array itself, so writing into the returned array changes the names
        // that later init calls walk.
        return bridgeNames;
    }

    @Override
    public String[] getStyleNames() {
        // Also returns the shared static array, so callers can write into it in the same way.
        return styleNames;
    }

    @Override
    public boolean isSupportedClass(String className) {
        // Creates and caches nothing. The 28 accepted names match the createProxy cases and the
        // bridgeNames entries one for one. Matching is exact and case-sensitive, and a null
        // argument throws NullPointerException.
        switch (className) {
            case "TKBaseBridge":
            case "TKRouter":
            case "TKProgressBar":
            case "TKButton":
            case "TKSpan":
            case "TKSpanItem":
            case "TKSpringAnimation":
            case "TKPanEvent":
            case "TKCanvas":
            case "TKToast":
            case "ElveLia":
            case "TKMarqueeText":
            case "TKTextArea":
            case "TKLongPressEvent":
            case "TKKeyframeAnimation":
            case "TKDownEvent":
            case "TKInput":
            case "TKTapEvent":
            case "TKSwitch":
            case "TKTouchTestEvent":
            case "TKUpEvent":
            case "TKPinchEvent":
            case "TKEvent":
            case "TKInputEvent":
            case "TKText":
            case "TKBasicAnimation":
            case "TKRequest":
            case "TKClock":
                return true;
            default:
                return false;
        }
    }

    /**
     * Drives init. The names are alphabetical except ElveLia, which comes last, and each one has a
     * matching case in createProxy and in isSupportedClass. A new bridge must be added in all
     * three places, or init will get null back for its name.
     */
    public static final String[] bridgeNames = new String[]{
            "TKBaseBridge",
            "TKBasicAnimation",
            "TKButton",
            "TKCanvas",
            "TKClock",
            "TKDownEvent",
            "TKEvent",
            "TKInput",
            "TKInputEvent",
            "TKKeyframeAnimation",
            "TKLongPressEvent",
            "TKMarqueeText",
            "TKPanEvent",
            "TKPinchEvent",
            "TKProgressBar",
            "TKRequest",
            "TKRouter",
            "TKSpan",
            "TKSpanItem",
            "TKSpringAnimation",
            "TKSwitch",
            "TKTapEvent",
            "TKText",
            "TKTextArea",
            "TKToast",
            "TKTouchTestEvent",
            "TKUpEvent",
            "ElveLia",

    };

    /**
     * Style property names returned by getStyleNames; nothing else in this class reads them. They
     * cover borders, corner radii, backgrounds, shadows, opacity and visibility, plus text
     * properties such as fontSize, lineHeight and letterSpacing.
     */
    public static final String[] styleNames = new String[]{
            "borderBottomColor",
            "borderRightStyle",
            "borderBottomWidth",
            "bottomRightRadius",
            "borderBottomStyle",
            "topLeftRadius",
            "backgroundPosition",
            "borderLeftColor",
            "borderWidth",
            "borderRightWidth",
            "borderTopLeftRadius",
            "borderBottomRightRadius",
            "topRightRadius",
            "shadow",
            "backgroundImage",
            "borderRightColor",
            "borderBottomLeftRadius",
            "boxShadow",
            "opacity",
            "borderTopWidth",
            "zIndex",
            "borderTopRightRadius",
            "borderLeftWidth",
            "borderTopColor",
            "backgroundSize",
            "borderLeftStyle",
            "borderStyle",
            "background",
            "backgroundColor",
            "gradientBgColor",
            "borderTopStyle",
            "borderColor",
            "borderRadius",
            "bottomLeftRadius",
            "visibility",
            "fontStyle",
            "fontSize",
            "textAlign",
            "textLineClamp",
            "fontFamily",
            "textOverflow",
            "color",
            "lineClamp",
            "fontWeight",
            "maxLength",
            "placeholderColor",
            "cursorColor",
            "type",
            "returnKeyType",
            "placeholderFontSize",
            "cornerRadius",
            "indeterminate",
            "onColor",
            "offColor",
            "thumbColor",
            "gradientTextColor",
            "textVerticalAlign",
            "textShadow",
            "minimumTextScaleFactor",
            "textLetterSpace",
            "letterSpacing",
            "includeFontPadding",
            "textLineHeightClamp",
            "textLineSpace",
            "textLineHeight",
            "textDecoration",
            "lineHeight",

    };
}
