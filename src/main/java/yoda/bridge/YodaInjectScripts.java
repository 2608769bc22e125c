/*
 * Holds JavaScript sources and String.format templates for scripts run inside bridge web pages: a
 * script-tag loader, a store for injected common data and its setter call, a bridge-ready check, a
 * sample-rate update, an FPS meter with its stop switch, and a page error collector. Templates
 * take their arguments through %s, so values are inserted as raw text.
 */
package yoda.bridge;

import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.Map;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface YodaInjectScripts {
    // The src replaces %s inside single quotes. The tag goes first in head with async off; if
    // inserting throws, it retries once at DOMContentLoaded, passing env so the retry does not
    // register another listener.
    public static final String ADD_SCRIPT_TEMPLATE = "function __yoda_add_script__(src, env = '') {\n  var s = document.createElement('script');\n  s.src = src;\n  s.async = false;\n  try {\n    document.head.insertBefore(s, document.head.children[0]);\n    console.info(env + '__yoda_add_script__ ok:', src);\n  } catch (error) {\n    console.error(env + '__yoda_add_script__ error:', error);\n    !env && document.addEventListener(\"DOMContentLoaded\", function () { __yoda_add_script__(src, 'DOMContentLoaded') });\n  }\n}\n__yoda_add_script__('%s');";
    // Creates the store and setter only when either is missing or of the wrong type, so running it
    // again keeps data already stored; the setter ignores keys that are not non-empty strings.
    public static final String COMMON_DATA_INIT_SCRIPT = "if (!window.__yodaCommonDataObject__ ||\n    typeof window.__yodaCommonDataObject__ !== \"object\" ||\n    typeof window.__yodaInjectWebviewCommonData__ !== \"function\") {\n    window.__yodaCommonDataObject__ = {};\n    window.__yodaInjectWebviewCommonData__ = function(dataKey, dataValue) {\n        var isvalid = typeof dataKey === \"string\" && dataKey.length != 0;\n        if (isvalid) {\n            window.__yodaCommonDataObject__[dataKey] = dataValue;\n        }\n    };\n}";
    public static final String COMMON_DATA_INJECT_KEY = "yoda_js_inject_common_data";
    public static final String GET_API_LIST_METHOD = "getApiList";
    // Both names are compile-time constant strings, so using them above their declarations still
    // yields their values rather than null.
    public static final Map<String, String> JS_ERROR_SCRIPT_BY_NAME = Collections.singletonMap(YodaInjectScripts.JSERROR_INJECT_NAME, YodaInjectScripts.YODA_COLLECT_ERROR_SCRIPT);
    public static final String JSERROR_INJECT_NAME = "yoda_web_inject_jserror";
    public static final String JS_EVAL_FORMAT = "javascript:%s";
    // The first %s is quoted as the key; the second is inserted unquoted and must already be
    // JavaScript, e.g. key k and value {"a":1} give ('k', {"a":1}). Does nothing if the init
    // script has not run.
    public static final String INJECT_COMMON_DATA_FORMAT = "typeof window.__yodaInjectWebviewCommonData__ === 'function' && window.__yodaInjectWebviewCommonData__('%s', %s)";
    // The error collector wraps __yodaBridgeReady__, so running this also flushes log entries
    // queued before the bridge existed.
    public static final String READY_CHECK_SCRIPT = "typeof __yodaBridgeReady__ === 'function'  && __yodaBridgeReady__()";
    public static final String SAMPLE_RATE_FORMAT = "window.updateYodaSampleRateWithParams('%s')";
    // Sets the top-level recording flag declared by the FPS script, so its loop stops at the next
    // frame.
    public static final String STOP_RECORDING_SCRIPT = "recording = false";
    // Listens for error and unhandledrejection events; a script error with the same file, line and
    // column as one reported in the last 2 seconds is skipped. Entries go to
    // __yodaBridge__.invoke("tool", "sendRadarLog", ...) or are queued until the ready hook runs,
    // and nothing is sent when the user agent's WebviewType is UI.
    public static final String YODA_COLLECT_ERROR_SCRIPT = "!function(e){\"function\"==typeof define&&define.amd?define(e):e()}(function(){\"use strict\";function m(e,r){var n,o={};for(n in e)Object.prototype.hasOwnProperty.call(e,n)&&-1===r.indexOf(n)&&(o[n]=e[n]);return o}!function(){var o=\"script\",t=\"resource\",r=\"error\",n=[],i=[];window.yodaCollectErrorDataDestroy=function(){window.removeEventListener(\"error\",a,!0),window.removeEventListener(\"unhandledrejection\",s,!1)};var e,a=function(e){var r=(n=e).message||null!=n.lineno,n=e.error;r?(n={error_type:o,error_cons_type:e.type,msg:e.message||e.reason,stack:n?n.stack:null,file:e.filename,line:e.lineno,col:e.colno},u(n)):_(l({key:t,value:{failed:!0,file:e.target.src,cached:!1,res_path:c(e.path||e.composedPath&&e.composedPath())}}))},c=function(e){return Array.isArray(e)?e.map(function(e){var r=e.tagName;void 0===r&&(r=\"\");var n=e.id,e=e.className,r=r.toLowerCase();return n&&(r+=\"#\"+n),e&&(r+=e.split(\" \").map(function(e){return\".\"+e}).join(\"\")),r}).filter(function(e){return e}).join(\",\"):\"\"},l=function(e){var r=e.key;if(\"error\"===r){var n=e.value,o=n.file,t=n.error_cons_type,i=n.error_type,a=n.msg,c=n.col,l=n.line,s=n.stack;return{key:r,value:m(n,[\"file\",\"error_cons_type\",\"error_type\",\"msg\",\"col\",\"line\",\"stack\"]),dimension:{error_cons_type:t,file:o,error_type:i,stack:s,msg:a,col:c,line:l,collect_type:\"pre_error_collect\"}}}o=e.value,i=o.protocol,s=o.file,a=o.cached,c=o.res_path,l=o.failed,e=o.res_type;return{key:r,value:m(o,[\"protocol\",\"file\",\"cached\",\"res_path\",\"failed\",\"res_type\"]),dimension:{protocol:i,file:s,cached:a,failed:l,res_path:c,res_type:e,collect_type:\"pre_error_collect\"}}},s=function(e){var r=e.reason&&e.reason.message||\"\",r={error_type:o,error_cons_type:e.type,msg:r};d(r)},d=function(e){_(l({key:r,value:e}))},u=function(e){0<=f(e)||(n.push(e),d(e),setTimeout(function(){n.splice(f(e),1)},2e3))},f=function(r){return n.findIndex(function(e){return e.file===r.file&&e.line===r.line&&e.col===r.col})},_=function(e){p()||(window.__yodaBridge__?Array.isArray(e)?e.map(function(e){_(e)}):window.__yodaBridge__&&window.__yodaBridge__.invoke(\"tool\",\"sendRadarLog\",JSON.stringify({removeStashedLog:[],sendImmediate:!0,customData:{data:[e]}}),\"\"):y(e))},p=function(){var e=navigator.userAgent.match(/(WebviewType)\\/([\\w\\.]+)/i);return e&&\"UI\"===e[2]},y=function(e){i.push(e)};e=window.__yodaBridgeReady__,window.__yodaBridgeReady__=function(){e&&\"function\"==typeof e&&e(),_(i)},window.addEventListener(\"error\",a,!0),window.addEventListener(\"unhandledrejection\",s,!1)}()});";
    // Keeps frame timestamps from the last 1000 ms, so their count is the frame rate, e.g. 60
    // frames in that window gives 60; it reports through __yodaBridge__.fpsUpdate at most once a
    // second.
    public static final String YODA_FPS_SCRIPT = "const times = [];\nlet fps;\nlet lastTime = 0;\nlet recording = true;\n\nfunction refreshLoop() {\n  window.requestAnimationFrame(() => {\n    const now = performance.now();\n    while (times.length > 0 && times[0] <= now - 1000) {\n      times.shift();\n    }\n    times.push(now);\n    fps = times.length;\n    if (lastTime < now - 1000) {\n    __yodaBridge__.fpsUpdate(fps);\n    lastTime = now;\n    }\n    if (recording) {\n    refreshLoop();\n    }\n  });\n}\n\nrefreshLoop();";
}
