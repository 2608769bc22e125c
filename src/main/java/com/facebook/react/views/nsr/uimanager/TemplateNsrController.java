/*
 * Builds a native view tree straight from a JSON template, and can also turn a live shadow tree
 * back into such a template. setNsrInfo reads the template file and onNsrReset downloads one; both
 * hand the parsed TemplateNsrNode to startTemplateNsr on the UI thread. startTemplateNsr sizes the
 * root, then createShadowTree walks the template depth-first, skipping children whose ifRender
 * condition is false and filling bound props from expressions that read values through getValue.
 * getValue looks in templateProps (filled by applyGlobalConfig), then the activity bundle, then
 * dynamicData (filled by onExtraDataReady). buildNsrData and buildChildNodes go the other way,
 * capturing shadow nodes as TemplateNsrNode trees that onSerialized can save.
 */
package com.facebook.react.views.nsr.uimanager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.NativeKind;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.j;
import com.facebook.react.views.nsr.utils.FoldScreenUtils;
import com.facebook.react.views.nsr.utils.NsrExpressionParser;

import app.log6.Logger2;
import app.zenvolio.ChildLocation;
import app.zenvolio.PixelUtils;
import app.zenvolio.PropsReader;
import app.zenvolio.ShadowNode;
import app.zenvolio.ShadowNodeRef;
import app.remoteconfig.RemoteFlags;

import nsrbridge.NsrAwareView;
import nsrbridge.NsrBizRegistry;
import nsrbridge.NsrDownloadCallback;
import nsrbridge.NsrListener;
import nsrbridge.NsrPropsHandler;

import nsrconfig.NsrRuntimeConfig;

import nsr.uimanager.NsrExtraData;
import nsr.uimanager.NsrOperationQueue;
import nsr.uimanager.ViewInfo;

import nsrexpression.NsrHost;
import nsrexpression.ParsedValue;

import nsrpackage.NsrViewPackage;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TemplateNsrController extends NsrManager implements NsrHost {

    /**
     * Tag used for this controller's own log lines, kept apart from the tag used by the base
     * logging.
     */
    public String logTag2 = "KdsNsrTemplate";
    /**
     * Created lazily by getTemplateCache and only when cacheEnabled is set, so code reads it
     * through that method instead of using the field directly.
     */
    public NsrTemplateCache templateCache;
    /**
     * Set once a template has been read in setNsrInfo, so every later setNsrInfo call returns
     * early and the template is built at most once through that path.
     */
    public boolean nsrBuildStarted = false;
    /**
     * Grows by one ViewInfo for each template node that carries dynamic-data props, as
     * getInitialProps runs during createShadowTree.
     */
    public ArrayList<ViewInfo> nsrBindings = new ArrayList<>();
    /**
     * Values supplied from outside through onExtraDataReady; getValue reads it last, and handle
     * functions receive it as an argument. finishNsr sets it to null, so readers check for null.
     */
    public ConcurrentHashMap<String, Object> dynamicData = new ConcurrentHashMap<>();
    public NsrPropsHandler propsHandler;
    /**
     * When true, setNsrInfo does not read the template file, and getTemplateCache can return a
     * cache used for downloading, saving and exception reports.
     */
    public boolean cacheEnabled;
    /**
     * Lets setNsrInfo build from the template even when the registry does not enable it for the
     * component.
     */
    public boolean forceNsrBuild;
    public Bundle activityBundle;
    /**
     * Template tags start far above ordinary counts and grow by 2 in nextNsrTag; the first tag
     * handed out is 1_000_003.
     */
    public int nextTag = 1_000_001;
    /**
     * Both root specs start as UNSPECIFIED with size 0, and they change in onViewSizeChanged or
     * applyTemplateSize.
     */
    public int rootWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    public int rootHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    /**
     * Set only by a true "handleScreenSize" global config entry; when set, updateUserValues passes
     * scalar dynamic props through FoldScreenUtils.
     */
    public boolean screenSizeHandled = false;
    /**
     * Global values parsed from the template's global config. Every access in getValue and
     * putNsrValue synchronizes on this map, because setNsrInfo and download callbacks can run off
     * the UI thread.
     */
    public final Map<String, Object> templateProps = new HashMap<>();

    public UIImplementation uiImplementation;


    /**
     * Builds a UIImplementation of its own whose operation queue is an NsrOperationQueue tied back
     * to this controller, so template rendering does not go through the normal UI manager.
     */
    public TemplateNsrController(Context context, List<NsrViewPackage> packages, NsrPropsHandler propsHandler, boolean cacheEnabled, boolean debug, boolean forceNsrBuild, NsrRuntimeConfig runtimeConfig, NsrListener nsrListener, boolean isTest) {
        super(context, packages, runtimeConfig, debug, nsrListener, isTest);
        this.propsHandler = propsHandler;
        uiImplementation = new UIImplementation(nsrDelegate.b(),
                new j(
                        getManagerRegistry().c()
                ),
                null,
                0,
                new NsrOperationQueue(nsrDelegate.b(), this)
        );
        this.cacheEnabled = cacheEnabled;
        this.forceNsrBuild = forceNsrBuild;

    }

    @Override
    public void finishNsr() {
        // After this call the controller keeps no tree state; getValue and getInitialProps check
        // dynamicData for null, so they tolerate being called afterwards.
        super.finishNsr();
        uiImplementation = null;
        nsrBindings = null;
        dynamicData = null;
        activityBundle = null;
    }

    @Override
    public void onActivityCreate(Bundle bundle) {
        // The saved bundle is the second place getValue looks, and it is also passed to prop
        // handle functions.
        activityBundle = bundle;
    }

    @Override
    public void setNsrInfo(String componentName, String bundleId, int versionCode, String nsrInfo) {
        super.setNsrInfo(componentName, bundleId, versionCode, nsrInfo);

        // Builds only if all of these hold: no build has started, nsrInfo is non-empty, no match
        // is pending, the cache is off, and the component is enabled or the build is forced.
        // nsrInfo serves as the directory that holds the template file.
        if (nsrBuildStarted ||
                nsrInfo == null ||
                nsrInfo.length() == 0 ||
                matchPending ||
                cacheEnabled ||
                (!forceNsrBuild && !NsrBizRegistry.getInstance().isNsrEnabled(componentName, bundleId, versionCode))
        ) {
            return;
        }

        TemplateNsrNode templateNsrNode = null;
        try {
            // Besides parsing, this applies the template's global config, which may store
            // "nsrEnable" in templateProps before the check below.
            templateNsrNode = readTemplateFromFile(nsrInfo);
        } catch (Exception e) {
            Logger2.error("KdsNsr", componentName + "业务包中不存在直出模板，请确认KDS-React调试面板中是否强制开启了模板化直出开关", e);
        }

        // A missing or unreadable template clears the root node and the node cache and marks the
        // worker state as failed.
        if (templateNsrNode == null) {
            rootNode = null;
            nodeCache.nodes.clear();
            nsrTypeWorker = NsrType.BUILD_NSR_NODE_FAILED;
            return;
        } else if (templateProps.containsKey("nsrEnable") && templateProps.get("nsrEnable") instanceof Boolean && !(boolean)templateProps.get("nsrEnable")) {
            // A global config that evaluated "nsrEnable" to false blocks rendering, and perf data
            // records the block instead of a failure.
            perfData.mBlockByGlobalConfig = true;
            Logger2.error("KdsNsr", componentName + " nsrEnable false!");
            return;
        }

        perfData.mBuildNsrNodeEndTimeStamp = System.currentTimeMillis();
        // Marked before the UI-thread post, so a second setNsrInfo arriving before rendering does
        // not read the file again.
        nsrBuildStarted = true;
        nsrTypeWorker = NsrType.BUILD_NSR_NODE_END;

        TemplateNsrNode finalTemplateNsrNode = templateNsrNode;
        // startTemplateNsr touches views, so it runs on the UI thread while the file work above
        // may run elsewhere.
        UiThreadUtil.runOnUiThread(() -> runTemplateNsr(finalTemplateNsrNode));
    }

    private void runTemplateNsr(TemplateNsrNode templateNsrNode) {
        startTemplateNsr(templateNsrNode);
    }

    @Override
    public void onExtraDataReady(Map<String, Object> nsrDynamicData) {
        perfData.mSetUserNsrDynamicDataTimeStamp = System.currentTimeMillis();
        // The timestamp is recorded even for a null map, which changes nothing else.
        if (nsrDynamicData == null) {
            return;
        }
        try {
            // Merges one level deep: when a key already holds a Map and the new value is a Map
            // too, the new entries are written into the existing map. Example: stored
            // {"user":{"a":1}} and incoming {"user":{"b":2}} give {"user":{"a":1,"b":2}}, while a
            // scalar or mismatched value replaces the old one.
            if (dynamicData.size() != 0) {
                for (Map.Entry<String, Object> entry : nsrDynamicData.entrySet()
                ) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    Object dynamicValue = dynamicData.get(key);
                    if (dynamicValue instanceof Map && value instanceof Map) {
                        ((Map) dynamicValue).putAll((Map) value);
                    } else {
                        dynamicData.put(key, value);
                    }
                }
            } else {
                // Nothing stored yet, so the incoming entries are copied as they are.
                dynamicData.putAll(nsrDynamicData);
            }
            // Marked only when the merge finished without throwing; a failure goes through
            // onNsrFailed instead.
            perfData.mSetUserNsrDynamicDataSuccess = true;
            logInfo("setUserNsrDynamicData mHasNsrPage:" + nsrActive);
        } catch (Exception e) {
            onNsrFailed("KdsNsr setUserNsrDynamicData exception! mHasNsrPage:" + nsrActive, e);
        }
    }

    @Override
    public void onNsrFailed(String message, Exception e) {
        // Outside debug with a cache available, the exception goes to the cache's reporter;
        // otherwise it is logged and passed to exceptionHandler when that exists. With neither
        // available, the failure is dropped.
        NsrTemplateCache cache = getTemplateCache();
        if (!debug && cache != null) {
            cache.reportException(message + " exception:" + e, e);
        } else if (exceptionHandler != null) {
            Logger2.error(logTag2, message + " StackTrace:" + Arrays.toString(e.getStackTrace()));
            exceptionHandler.handleException(e);
        }
    }

    /**
     * Resolves names used in template expressions: "rootTag" and "rootViewTag" map to the root
     * view tag, and any other name is looked up in templateProps, then activityBundle, then
     * dynamicData. The first non-null value wins, so a global config value hides a bundle or
     * dynamic value of the same name.
     */
    @Override
    public Object getValue(String name) {
        if (name == null) {
            return null;
        }
        if (name.equals("rootTag") || name.equals("rootViewTag")) {
            return rootView.getRootViewTag();
        }
        Object value;
        synchronized (templateProps) {
            value = templateProps.get(name);
        }
        if (value == null && activityBundle != null) {
            value = activityBundle.get(name);
        }
        if (value == null && dynamicData != null) {
            value = dynamicData.get(name);
        }
        return value;
    }

    @Override
    public void putNsrValue(String key, Object value) {
        // Synchronized with the read in getValue, because global config can be applied from a
        // download callback.
        synchronized (templateProps) {
            templateProps.put(key, value);
        }
    }


    @Override
    public void createView(int tag, String className, @Nullable PropsReader props, PropsReader props2) {
        // Each view created after rootNode exists, other than the root itself, gets an NsrNode in
        // nodeCache with a copy of its props, so manageChildren can link the nodes by tag.
        super.createView(tag, className, props, props2);
        // create Node for connect nsrNode
        NsrNode parentNode = rootNode;
        if (parentNode != null && tag != parentNode.mTag) {
            NsrNode nsrNode = new NsrNode(tag, className);
            if (props != null) {
                nsrNode.mProps = props.toHashMap();
            }
            nodeCache.addNode(nsrNode);
        }
    }

    @Override
    public void manageChildren(int tag, @Nullable int[] addedTags, @Nullable ChildLocation[] addedLocations) {
        // Mirrors each child addition into the NsrNode tree; parents with no cached NsrNode (such
        // as views created before rootNode existed) are skipped.
        super.manageChildren(tag, addedTags, addedLocations);
        // connect nsr nodes
        ChildLocation[] additions = addedLocations;
        if (additions != null) {
            for (int i = 0; i < additions.length; i++) {
                // The parent is looked up again for each addition, and a missing parent skips only
                // that addition.
                NsrNode parentNode = nodeCache.getNode(tag);
                if (parentNode == null) {
                    continue;
                }
                ChildLocation addition = additions[i];
                NsrNode nsrNode = nodeCache.getNode(addition.tag);
                parentNode.addChildAt(nsrNode, addition.index);
            }
        }
    }

    @Override
    public void onNsrEvent(int tag, Object eventData) {
        // Forwards eventData to updateExtraData on the manager found from the class of the shadow
        // node for tag, together with the live view for that tag.
        getManagerRegistry().b(uiImplementation.i0(tag).getViewClass()).updateExtraData(getViewByTag(tag), eventData);
    }

    @Override
    public void onNsrReset() {
        // Only runs with a cache available and a known component, because the template is fetched
        // by component name.
        if (getTemplateCache() != null && componentName != null) {
            templateCache.downloadTemplate(componentName, new NsrDownloadCallback() {
                @Override
                public void onSuccess(String data, int statusCode) {
                    // Accepts a non-empty body with any status up to and including 400; anything
                    // else is ignored without a log.
                    if (data != null && data.length() != 0 && statusCode <= 400) {
                        Logger2.error(logTag2, "downloadNsrTemplate data:" + data);
                        try {
                            // Parsed with the same Gson setup as the file path, so downloaded and
                            // cached templates share one format.
                            final TemplateNsrNode templateNsrNode = getGson().fromJson(data, TemplateNsrNode.class);
                            if (templateNsrNode != null) {
                                // Global config is applied first so that an "nsrEnable" entry can
                                // stop this template before it renders.
                                applyGlobalConfig(templateNsrNode.getGlobalConfig());
                                if (templateProps.containsKey("nsrEnable") && templateProps.get("nsrEnable") instanceof Boolean && !(boolean)templateProps.get("nsrEnable")) {
                                    perfData.mBlockByGlobalConfig = true;
                                } else {
                                    nsrTypeWorker = NsrType.BUILD_NSR_NODE_END;
                                    // Rendering is posted to the UI thread because this callback
                                    // may arrive on another thread.
                                    UiThreadUtil.runOnUiThread(() -> startTemplate(templateNsrNode));
                                }
                            } else {
                                // A body that parses to null leaves the same failed state as a
                                // missing file in setNsrInfo.
                                rootNode = null;
                                nodeCache.nodes.clear();
                                nsrTypeWorker = NsrType.BUILD_NSR_NODE_FAILED;
                            }
                        } catch (Exception e) {
                            onNsrFailed("KdsNsr downloadNsrStaticTemplate serialize exception, please check your Template", e);
                        }
                    }
                }

                private void startTemplate(TemplateNsrNode templateNsrNode) {
                    startTemplateNsr(templateNsrNode);
                }

                @Override
                public void onFailure() {
                    // A failed download is only logged and leaves the current state as it is.
                    Logger2.error(logTag2, "downloadNsrTemplate onFailure!");
                }
            });
        }
    }

    @Override
    public void onViewSizeChanged(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs that have not changed are ignored, so repeated measure passes do not rewrite state
        // or log.
        if (rootWidthSpec == widthMeasureSpec && rootHeightSpec == heightMeasureSpec) {
            return;
        }
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag2, "updateRootLayoutSpecs widthMode:"
                    + MeasureSpec.getMode(widthMeasureSpec) + " width:"
                    + MeasureSpec.getSize(widthMeasureSpec)
                    + "heightMode:" + MeasureSpec.getMode(heightMeasureSpec)
                    + " height:" + MeasureSpec.getSize(heightMeasureSpec)
            );
        }
        // Stored for getUnspecifiedWidthSpec and getUnspecifiedHeightSpec; applyTemplateSize
        // overwrites them when the template gives a size.
        rootWidthSpec = widthMeasureSpec;
        rootHeightSpec = heightMeasureSpec;
    }

    @Override
    public void onSerialized() {
        // Saves the serialized template held in json under the component name, but only when the
        // remote flag is on and a cache exists.
        if (RemoteFlags.enableJsCrashReport && getTemplateCache() != null && componentName != null) {
            templateCache.saveTemplate(this.json, componentName);
        }
    }

    @Override
    public Object buildNsrData(ShadowNodeRef shadowNodeRef) {
        // Capture runs only when the same remote flag and a cache allow saving the result.
        if (!RemoteFlags.enableJsCrashReport || getTemplateCache() == null) {
            return null;
        }
        TemplateNsrNode templateNsrNode = createShadowNode(shadowNodeRef);
        // The walk starts at screen offset (0, 0), and the root shadow node decides whether
        // off-screen children are dropped.
        buildChildNodes(templateNsrNode, shadowNodeRef, 0, 0, shadowNodeRef.getShadowNode().isFirstScreenPriority());
        return templateNsrNode;
    }

    @Override
    public int getUnspecifiedWidthSpec() {
        return rootWidthSpec;
    }

    @Override
    public int getUnspecifiedHeightSpec() {
        return rootHeightSpec;
    }

    /**
     * Pre-increments by 2, so tags stay on the odd values above the starting value: 1_000_003,
     * 1_000_005, and so on.
     */
    public final int nextNsrTag() {
        return nextTag += 2;
    }

    /**
     * Turns optional "width" and "height" template values (in dp) into AT_MOST pixel specs for the
     * root. Example: width 375 or 375.7 becomes 375 dp, converted to pixels; a value of any other
     * type gives a size of 0, and a missing key leaves the spec unchanged.
     */
    public final void applyTemplateSize() {
        Object width = templateProps.get("width");
        Object mHeight;
        if (width != null) {
            int widthValue;
            if (width instanceof Integer) {
                widthValue = (int) width;
            } else if (width instanceof Double) {
                widthValue = ((Double) width).intValue();
            } else {
                widthValue = 0;
            }
            // AT_MOST lets the root shrink to its content while capping it at the template size.
            rootWidthSpec = MeasureSpec.makeMeasureSpec((int)PixelUtils.toPixelFromDIP(widthValue), MeasureSpec.AT_MOST);
        }

        mHeight = templateProps.get("height");
        if (mHeight != null) {
            int heightValue;
            if (mHeight instanceof Integer) {
                heightValue = (int) mHeight;
            } else if (mHeight instanceof Double) {
                heightValue = ((Double) mHeight).intValue();
            } else {
                heightValue = 0;
            }
            rootHeightSpec = MeasureSpec.makeMeasureSpec((int)PixelUtils.toPixelFromDIP(heightValue), MeasureSpec.AT_MOST);
        }
    }

    /**
     * Builds the shadow subtree for one template node under the given tag, then recurses into its
     * children depth-first. Each child is given its tag before its own subtree is built, so tags
     * grow in pre-order, and children whose ifRender condition is false use no tag at all.
     */
    public final void createShadowTree(TemplateNsrNode templateNsrNode, int tag) {
        // Nodes without a class name are skipped together with their whole subtree.
        if (templateNsrNode == null || templateNsrNode.mClassName == null) {
            return;
        }
        Map<String, Object> props = templateNsrNode.mProps;
        JavaOnlyMap realProps = null;
        if (props != null) {
            // Copied into a JavaOnlyMap so that getInitialProps can build on the template's static
            // props.
            realProps = new JavaOnlyMap(props);
        }
        // Defaults and dynamic values for bound props are merged in here before the shadow node is
        // created.
        realProps = getInitialProps(templateNsrNode, realProps, tag);

        ShadowNode shadowNode =
                uiImplementation.l(
                        tag,
                        templateNsrNode.mClassName,
                        getRootTag(),
                        realProps);

        // No shadow node means no children are built under this tag and no child list is set for
        // it.
        if (shadowNode == null) {
            return;
        }
        // nodeCache is filled by createView; a missing entry is reported only for non-virtual
        // nodes whose native kind is not NONE, since the others are not required to have one.
        NsrNode nsrNode = nodeCache.getNode(tag);
        if (nsrNode != null) {
            nsrNode.mMonitorName = templateNsrNode.getMonitorName();
        } else if (!shadowNode.isVirtual() && shadowNode.getNativeKind() != NativeKind.NONE) {
            onNsrFailed("createTemplateShadowTree getNsrNode failed class:" + templateNsrNode.mClassName + " props:" + templateNsrNode.mProps, new Exception());
        }
        // add NsrExtraData
        if (viewsByTag.get(tag) instanceof NsrAwareView && templateNsrNode.mExtraUIData != null) {
            // UI data for NsrAwareView instances is queued here and handed on later, when
            // startTemplateNsr calls flushExtraUiData after the whole tree exists.
            if (pendingExtraData == null) {
                pendingExtraData = new ArrayList<>();
            }
            pendingExtraData.add(new NsrExtraData(tag, templateNsrNode.mExtraUIData));
        }

        // Collects only the tags of children that are actually built, in template order, for the
        // child list set at the end.
        WritableArray children = new WritableNativeArray();

        for (int i = 0; i < templateNsrNode.getChildCount(); i++) {
            TemplateNsrNode child = templateNsrNode.getChildAt(i);
            if (child == null) {
                onNsrFailed("KdsNsr createTemplateShadowTree child cannot be null please check your template! parent className:" + templateNsrNode.mClassName + " props:" + templateNsrNode.mProps.toString(), new Exception());
                continue;
            }

            // Props are resolved before the ifRender condition is evaluated.
            child.preResolveProps();

            Object ifRenderExpression = child.getIfRenderExpression();
            if (ifRenderExpression != null) {
                // evalIfRender returns false on any evaluation error, so a broken condition hides
                // the child and does not stop the rest of the tree.
                boolean isRendered = evalIfRender(ifRenderExpression);
                if (!isRendered) {
                    continue;
                }
            }

            int mTag = nextNsrTag();
            children.pushInt(mTag);
            createShadowTree(child, mTag);
        }
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag2, "createTemplateShadowTree tag:" + tag + " props:" + (realProps == null ? null : realProps.toString()) + " children:" + children);
        }
        // The child list is set after every child subtree is built, so all child tags already
        // exist.
        uiImplementation.l0(tag, children);
    }

    /**
     * Nodes with no dynamic-data props keep their static props unchanged. Otherwise the node is
     * recorded in nsrBindings, its defaults are merged in, and then current values from
     * dynamicData are resolved on top.
     */
    public final JavaOnlyMap getInitialProps(TemplateNsrNode templateNsrNode, JavaOnlyMap initialProps, int tag) {
        Map<String, Object> nsrDynamicDataProps = templateNsrNode.getNsrDynamicDataProps();
        if (nsrDynamicDataProps == null) {
            return initialProps;
        }

        String nsrDynamicDataKey = templateNsrNode.getNsrDynamicDataKey();
        ViewInfo viewInfo = new ViewInfo(templateNsrNode, nsrDynamicDataKey, tag);
        nsrBindings.add(viewInfo);

        JavaOnlyMap resultProps = updateDefaultValues(viewInfo, nsrDynamicDataProps, initialProps);
        // Skipped after finishNsr, which sets dynamicData to null; the defaults alone are then
        // returned.
        if (dynamicData != null) {
            resultProps = updateUserValues(viewInfo, resultProps, false);
        }

        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag2, "getInitialProps tag:" + tag + " nsrDynamicDataKey:" + nsrDynamicDataKey + " nsrDynamicDataProps:" + nsrDynamicDataProps + " props:" + resultProps);
        }
        return resultProps;
    }


    /**
     * Resolves each dynamic-data prop of the node into a concrete value. Maps with "expression" or
     * "collectionExpression" are evaluated, other maps and lists are resolved recursively, and
     * scalars are used as they are. Props named by the handler as custom are applied through it
     * instead of being returned.
     */
    public final JavaOnlyMap updateUserValues(ViewInfo viewInfo, JavaOnlyMap props, boolean needUpdateNativeProp) {
        if (viewInfo == null) return props;
        //重点处理dynamicData
        Map<String, Object> nsrDynamicDataProps = viewInfo.node.getNsrDynamicDataProps();
        // Collects the resolved props that go into the returned map; custom props never enter it.
        HashMap<String, Object> tmpProps = new HashMap<>();
        for (Map.Entry<String, Object> entry : nsrDynamicDataProps.entrySet()
        ) {
            String nsrDynamicDataKey = entry.getKey();
            Object nsrDynamicDataProp = entry.getValue();
            if (nsrDynamicDataProp instanceof Map) {
                Map<String, Object> dynamicMap = (Map) nsrDynamicDataProp;
                // "existExpression" can suppress a prop: when it evaluates to false, the parse
                // returns null and the prop is left out below.
                Object mExpression = viewInfo.node.getProps(dynamicMap, "expression");
                Object mReturnExpression = viewInfo.node.getProps(dynamicMap, "returnExpression");
                Object mExistExpression = viewInfo.node.getProps(dynamicMap, "existExpression");
                if (mExpression != null) {
                    try {
                        // A failing expression is reported and only this prop is skipped; the
                        // others still resolve.
                        nsrDynamicDataProp = parsePropsValue(viewInfo, mExpression, nsrDynamicDataProp, mReturnExpression, mExistExpression);
                    } catch (Exception e) {
                        onNsrFailed(mExpression + "resolve exception!", e);
                        continue;
                    }
                } else {
                    mExpression = viewInfo.node.getProps(dynamicMap, "collectionExpression");
                    if (mExpression != null) {
                        try {
                            nsrDynamicDataProp = parseCollectionPropsValue(viewInfo, mExpression, nsrDynamicDataProp, mReturnExpression, mExistExpression);
                        } catch (Exception e) {
                            onNsrFailed(mExpression + "resolve exception!", e);
                            continue;
                        }
                    } else {
                        // A map without either expression key is resolved entry by entry; its
                        // "default" entry is left out, since defaults are handled in
                        // updateDefaultValues.
                        nsrDynamicDataProp = resolveMapValue(viewInfo, dynamicMap);
                    }
                }
            } else if (nsrDynamicDataProp instanceof List) {
                nsrDynamicDataProp = resolveListValue(viewInfo, (List) nsrDynamicDataProp);
            } else if (screenSizeHandled) {
                // Scalars are adapted for screen size only when global config turned
                // handleScreenSize on.
                nsrDynamicDataProp = FoldScreenUtils.getInstance().adaptValue(nsrDynamicDataKey, nsrDynamicDataProp, this);
            }

            // Null results, such as from a false existExpression, add nothing and leave any
            // earlier value in props as it is.
            if (nsrDynamicDataProp != null) {
                if (propsHandler.isCustomProp(bundleId, viewInfo.node.mClassName, nsrDynamicDataKey)) {
                    propsHandler.applyCustomProp(bundleId, viewInfo.node, nsrDynamicDataKey, nsrDynamicDataProp);
                } else {
                    tmpProps.put(nsrDynamicDataKey, nsrDynamicDataProp);
                }
            }
        }
        // When nothing resolved, the incoming props are returned as they are.
        if (tmpProps.size() > 0) {
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag2, "updateSingleNsrUserValue tag:" + viewInfo.tag + "className:" + viewInfo.node.mClassName + " userProps:" + tmpProps);
            }
            if (props != null) {
                tmpProps.putAll(props.toHashMap());
            }
            JavaOnlyMap userProps = new JavaOnlyMap(tmpProps);
            // The handler's transform produces the returned map, while the native update below
            // receives the map as it was before the transform.
            JavaOnlyMap resultProps = propsHandler.transformProps(bundleId, viewInfo.node.mClassName, userProps);
            if (needUpdateNativeProp) {
                uiImplementation.z0(viewInfo.tag, viewInfo.node.mClassName, userProps);
            }
            return resultProps;
        }
        return props;
    }

    /**
     * Collects the "default" value of each map-shaped dynamic prop and merges it with
     * initialProps; static initial props win on a shared key. Example: a default {"text":"--"} and
     * initial props {"text":"Hi","color":1} give {"text":"Hi","color":1}, which is then
     * transformed by the handler.
     */
    public final JavaOnlyMap updateDefaultValues(ViewInfo viewInfo, Map<String, Object> props, JavaOnlyMap initialProps) {
        // When the class-name check on uiImplementation gives null, no defaults are applied.
        if (uiImplementation.j0(viewInfo.node.mClassName) == null) return initialProps;

        try {
            HashMap<String, Object> tmpProps = new HashMap<>();
            for (Map.Entry<String, Object> entry : props.entrySet()
            ) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Object defaultProp = null;
                if (value instanceof Map) {
                    // Only map-shaped entries can carry a "default"; scalar and list entries are
                    // ignored here.
                    defaultProp = viewInfo.node.getProps((Map) value, "default");
                }
                if (defaultProp != null) {
                    if (propsHandler.isCustomProp(bundleId, viewInfo.node.mClassName, key)) {
                        propsHandler.applyCustomProp(bundleId, viewInfo.node, key, defaultProp);
                    } else {
                        tmpProps.put(key, defaultProp);
                    }
                }
            }
            if (tmpProps.size() > 0) {
                if (RemoteFlags.DEBUG) {
                    Logger2.error(logTag2, "updateSingleNsrDefaultValue tag:" + viewInfo.tag + "className" + viewInfo.node.mClassName + "props" + tmpProps);
                }
                if (initialProps != null) {
                    tmpProps.putAll(initialProps.toHashMap());
                }
                JavaOnlyMap resultProps = new JavaOnlyMap(tmpProps);
                // Transformed by the handler so that prop names and values match what the view
                // expects.
                return propsHandler.transformProps(bundleId, viewInfo.node.mClassName, resultProps);
            }
        } catch (Exception e) {
            // On any exception the untouched initialProps are returned, so a bad default does not
            // block the view.
            onNsrFailed("KdsNsr updateSingleNsrDefaultValue exception pros map:" + props, e);
        }
        return initialProps;
    }

    /**
     * Evaluates one map-shaped prop: existExpression gates it, expression gives the base value,
     * returnExpression reshapes that value, and an optional "handleFunction" name lets the handler
     * post-process the result with dynamicData and activityBundle. A value that is not a Map is
     * returned unchanged.
     */
    public final Object parsePropsValue(ViewInfo viewInfo, Object expression, Object value, Object returnExpression, Object existExpression) throws Exception {
        if (!checkExistExpression(existExpression)) {
            return null;
        }
        if (value instanceof Map) {
            Map<String, Object> expressionMap = (Map) value;
            ParsedValue parseValue = NsrExpressionParser.getInstance().parseExpression(this, expression);
            if (returnExpression != null) {
                // returnExpression receives the value parsed so far and replaces it.
                parseValue = NsrExpressionParser.getInstance().parseReturnExpression(this, returnExpression, parseValue);
            }
            // A null parse throws, so callers report the prop and drop it instead of setting null.
            if (parseValue == null) {
                throw new Exception("KdsNsr parsePropsValue with null! expression:" + expression.toString());
            }
            Object handleFunction = viewInfo.node.getProps(expressionMap, "handleFunction");
            Object returnValue = parseValue.value;
            if (handleFunction instanceof String) {
                returnValue = propsHandler.invokeHandleFunction(bundleId, (String) handleFunction, returnValue, dynamicData, activityBundle);
            }
            value = returnValue;
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag2, "parsePropsValue expression:" + expression + " parserValue:" + value);
            }
        }
        return value;
    }

    /**
     * Same flow as parsePropsValue, except the base value comes from a collection expression.
     */
    public final Object parseCollectionPropsValue(ViewInfo viewInfo, Object expression, Object value, Object returnExpression, Object existExpression) throws Exception {
        if (!checkExistExpression(existExpression)) {
            return null;
        }
        if (value instanceof Map) {
            Map<String, Object> expressionMap = (Map) value;
            ParsedValue parseValue = NsrExpressionParser.getInstance().parseCollectionExpression(this, expression);
            if (returnExpression != null) {
                parseValue = NsrExpressionParser.getInstance().parseReturnExpression(this, returnExpression, parseValue);
            }
            if (parseValue == null) {
                throw new Exception("KdsNsr parseCollectionPropsValue with null! expression:" + expression.toString());
            }
            Object handleFunction = viewInfo.node.getProps(expressionMap, "handleFunction");
            Object returnValue = parseValue.value;
            if (handleFunction instanceof String) {
                returnValue = propsHandler.invokeHandleFunction(bundleId, (String) handleFunction, returnValue, dynamicData, activityBundle);
            }
            value = returnValue;
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag2, "parseCollectionPropsValue expression:" + expression + " parserValue:" + value);
            }
        }
        return value;
    }

    /**
     * Returns a new list in which map elements have their expression entries evaluated, nested
     * lists are resolved recursively and other elements are copied. A null viewInfo gives an empty
     * list.
     */
    public final ArrayList resolveListValue(ViewInfo viewInfo, List list) {
        ArrayList result = new ArrayList();
        if (viewInfo == null) return result;

        for (int n = 0; n < list.size(); n++) {
            Object val = list.get(n);
            if (val instanceof Map) {
                HashMap<String, Object> map = new HashMap<>();
                Set<Map.Entry<String, Object>> mapSet = ((Map<String, Object>)val).entrySet();
                for (Map.Entry<String, Object> entry : mapSet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Map) {
                        Map<String, Object> map2 = (Map<String, Object>) value;
                        Object expression = map2.get("expression");
                        Object returnExpression = map2.get("returnExpression");
                        // The exist condition here is read from the "exitExpression" key.
                        Object existExpression = map2.get("exitExpression");

                        if (expression != null) {
                            try {
                                value = parsePropsValue(viewInfo, expression, value, returnExpression, existExpression);
                            } catch (Exception e) {
                                onNsrFailed(expression + "resolve exception!", e);
                                // A failing expression drops only that key from the element's map;
                                // the element itself is still added.
                                continue;
                            }
                        } else {
                            expression = map2.get("collectionExpression");
                            if (expression != null) {
                                try {
                                    value = parseCollectionPropsValue(viewInfo, expression, value, returnExpression, existExpression);
                                } catch (Exception e) {
                                    onNsrFailed(expression + "resolve exception!", e);
                                    continue;
                                }
                            } else {
                                // A map without expression keys is resolved recursively through
                                // resolveMapValue.
                                value = resolveMapValue(viewInfo, map2);
                            }
                        }
                    }
                    // Keys whose value is not a Map are copied without change.
                    map.put(key, value);
                }
                result.add(map);
            } else if (val instanceof List) {
                result.add(resolveListValue(viewInfo, (List)val));
            } else {
                result.add(val);
            }
        }
        return result;
    }

    /**
     * Returns a new map in which nested expression maps are evaluated, nested maps and lists are
     * resolved recursively, and other values are copied. A null viewInfo gives an empty map.
     */
    public final Map<String, Object> resolveMapValue(ViewInfo viewInfo, Map<String, Object> source) {
        Map<String, Object> result = new HashMap<>();
        if (viewInfo == null) return result;

        Set<Map.Entry<String, Object>> mapSet = source.entrySet();
        for (Map.Entry<String, Object> entry : mapSet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // "default" entries are dropped because updateDefaultValues already applied them.
            if ("default".equals(key)) {
                continue;
            }

            if (value instanceof Map) {
                Object expression = viewInfo.node.getProps((Map)value, "expression");
                Object returnExpression = viewInfo.node.getProps((Map)value, "returnExpression");
                // As in resolveListValue, the exist condition is read from "exitExpression".
                Object existExpression = viewInfo.node.getProps((Map)value, "exitExpression");
                if (expression != null) {
                    try {
                        value = parsePropsValue(viewInfo, expression, value, returnExpression, existExpression);
                    } catch (Exception e) {
                        onNsrFailed(expression + "resolve exception!", e);
                        // A failing expression is reported and its key is left out of the result.
                        continue;
                    }
                } else {
                    expression = viewInfo.node.getProps((Map)value, "collectionExpression");
                    if (expression != null) {
                        try {
                            value = parseCollectionPropsValue(viewInfo, expression, value, returnExpression, existExpression);
                        } catch (Exception e) {
                            onNsrFailed(expression + "resolve exception!", e);
                            continue;
                        }
                    } else {
                        value = resolveMapValue(viewInfo, (Map)value);
                    }
                }
            } else if (value instanceof List) {
                value = resolveListValue(viewInfo, (List)value);
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * A missing condition counts as true. A present one must parse to a Boolean, and a null or
     * non-Boolean result throws so that the caller reports the failure and drops the prop.
     */
    public final boolean checkExistExpression(Object existExpression) throws Exception {
        if (existExpression != null) {
            ParsedValue parsedValue = NsrExpressionParser.getInstance().parseExpression(this, existExpression);
            if (parsedValue == null) {
                throw new Exception("KdsNsr existParseValue " + existExpression + " parseValue is Null!");
            } else if (parsedValue.type != ReadableType.Boolean) {
                throw new Exception("KdsNsr existParseValue " + existExpression + " parseValue is not Boolean!");
            } else {
                return (boolean) parsedValue.value;
            }
        }
        return true;
    }

    /**
     * Renders a template into the root view on the UI thread. It clears the root, sizes it from
     * the template, builds the shadow tree under a fresh root tag, attaches that tag under the
     * real root, then records perf data and flushes the queued extra UI data. Any exception marks
     * the UI state as failed and reports it.
     */
    public void startTemplateNsr(TemplateNsrNode templateNsrNode) {
        Logger2.error(logTag2, "startTemplateNsr start rootView childCount:" + rootView.getChildCount());
        if (templateNsrNode == null) {
            return;
        }
        // Nothing is rendered while a match is pending; setNsrInfo uses the same guard.
        if (matchPending) {
            return;
        }
        try {
            // Old children are removed so that a template loaded by onNsrReset does not stack on
            // an earlier render.
            if (rootView.getChildCount() > 0) {
                rootView.removeAllViews();
            }
            nsrTypeUi = NsrType.NSR_START;
            perfData.mNsrStartTimeStamp = System.currentTimeMillis();
            uiImplementation.X(getRootTag(), nsrDelegate);

            // pre construct Shadow Node
            applyTemplateSize();
            // Template size is applied first so that these calls receive the template's AT_MOST
            // specs instead of UNSPECIFIED ones.
            uiImplementation.x0(getRootTag(), rootWidthSpec, rootHeightSpec);
            rootView.T(rootWidthSpec, rootHeightSpec);
            // The root node gets its tag and is put into nodeCache before the tree is built, so
            // createView can tell the root (same tag) from the nodes it must cache.
            int rootTag = nextNsrTag();
            rootNode = new NsrNode(rootTag, templateNsrNode.mClassName);
            nodeCache.addNode(rootNode);
            // The root's props are resolved here because createShadowTree resolves only its
            // children.
            templateNsrNode.preResolveProps();

            createShadowTree(templateNsrNode, rootTag);

            // The template root becomes the single child of the real root tag.
            WritableArray children = new WritableNativeArray();
            children.pushInt(rootTag);
            uiImplementation.l0(getRootTag(), children);

            // Marked active only after the whole tree is built, so a failed build never counts as
            // active.
            nsrActive = true;
            uiImplementation.p(-1);

            onRootViewDestroyed();

            perfData.mNsrEndTimeStamp = System.currentTimeMillis();
            nsrTypeUi = NsrType.NSR_END;
            nsrTypeWorker = NsrType.NSR_NODE_CONSUMED;
            // Runs after the tree exists, so every NsrExtraData queued by createShadowTree finds
            // its view.
            flushExtraUiData();
            reportNsrPerf(false);
            // If the root has not been laid out yet, it is given the spec sizes so the built views
            // are visible at once. With AT_MOST 375 px wide and 0 px high, the root is laid out as
            // 375 by 0.
            if (rootView.getWidth() == 0 || rootView.getHeight() == 0) {
                rootView.layout(0, 0, MeasureSpec.getSize(rootWidthSpec), MeasureSpec.getSize(rootHeightSpec));
            }
            Logger2.error(logTag2, "startTemplateNsr end");
        } catch (Exception e) {
            // The failure type is stored as the enum ordinal for the perf report.
            perfData.mFailedType = NsrFailedType.NSR_EXCEPTION.ordinal();
            reportNsrPerf(true);
            nsrTypeUi = NsrType.NSR_FAILED;
            onNsrFailed("startTemplateNsr failed:" + e, e);
        }
    }

    /**
     * Copies the shadow tree below a parent into template nodes, depth-first. parentX and parentY
     * add up the screen offsets of the ancestors, so each child's offset is absolute.
     */
    public final void buildChildNodes(TemplateNsrNode parentNsrNode, ShadowNodeRef parentShadowNodeRef, int parentX, int parentY, boolean isFirstScreenPriority) {
        // Counts children left out so that kept children get consecutive indexes. Example: with
        // four children where child 1 is skipped, child 2 is added at index 1 and child 3 at index
        // 2.
        int skipCount = 0;
        for (int i = 0; i < parentShadowNodeRef.getChildCount(); i++) {
            ShadowNodeRef childShadowNodeRef = parentShadowNodeRef.getChildAt(i);
            // Nodes flagged to be skipped are left out together with their whole subtree.
            if (childShadowNodeRef.getShadowNode().isSkipNsrShadowNode()) {
                skipCount++;
                continue;
            }
            int nextX = parentX + childShadowNodeRef.getShadowNode().getScreenXToUI();
            int nextY = parentY + childShadowNodeRef.getShadowNode().getScreenYToUI();
            if (isFirstScreenPriority) {
                // In first-screen mode, a child whose absolute origin lies beyond the root's
                // measured width or height is dropped along with its descendants.
                if (nextX > MeasureSpec.getSize(rootView.getWidthMeasureSpec()) || nextY > MeasureSpec.getSize(rootView.getHeightMeasureSpec())) {
                    skipCount++;
                    continue;
                }
            }
            TemplateNsrNode childNsrNode = createShadowNode(childShadowNodeRef);
            parentNsrNode.addChildAt(childNsrNode, i - skipCount);
            // Recursion passes the child's absolute offset so that the grandchildren are checked
            // against the same screen.
            buildChildNodes(childNsrNode, childShadowNodeRef, nextX, nextY, isFirstScreenPriority);
        }
    }

    /**
     * Builds one template node from a shadow node: class name, props (resolved template props, or
     * the styles map as a fallback), dynamic-data key mapping, sync-update props, and the UI info
     * of an NsrAwareView.
     */
    public final TemplateNsrNode createShadowNode(ShadowNodeRef shadowNodeRef) {
        ShadowNode shadowNode = shadowNodeRef.getShadowNode();

        TemplateNsrNode templateNsrNode = new TemplateNsrNode();
        templateNsrNode.mClassName = shadowNode.getViewClass();
        // Resolved template props take priority; the styles map is used only when there are none.
        if ((templateNsrNode.mProps = shadowNode.getResolvedNsrTemplateProps()) == null) {
            if (shadowNode.getStylesMap() != null) {
                templateNsrNode.mProps = shadowNode.getStylesMap().toHashMap();
            }
        }
        Map<String, Object> nsrInfo = shadowNode.getNsrInfo() == null ? null : shadowNode.getNsrInfo().toHashMap();
        if (nsrInfo != null) {
            Map<String, Object> nsrDynamicDataProps = null;
            // Dynamic-data props are read from the node's "props" dynamic-data element, and only
            // when that element is a Map.
            if (shadowNode.getNsrDynamicData() != null) {
                Object nsrDynamicDataValue = templateNsrNode.getNsrDynamicDataElementFromProps("props");
                if (nsrDynamicDataValue instanceof Map) {
                    nsrDynamicDataProps = (HashMap) nsrDynamicDataValue;
                }
            }
            if (nsrDynamicDataProps != null) {
                ArrayList<String> removeKeys = new ArrayList<>();
                for (Map.Entry<String, Object> entry : nsrDynamicDataProps.entrySet()
                ) {
                    String key = entry.getKey();
                    // The handler may rename a dynamic key for this view class; a child matching
                    // the configured key resolves the prop itself, and otherwise the static copy
                    // of the key is removed from mProps.
                    String keyAfterConfigure = propsHandler.getConfiguredKey(bundleId, shadowNode.getViewClass(), key);
                    ShadowNode matchChild = propsHandler.findMatchingChild(bundleId, shadowNode, keyAfterConfigure);
                    // Renamed keys are collected and moved after the loop, because changing a
                    // HashMap while iterating its entrySet would throw
                    // ConcurrentModificationException.
                    if (keyAfterConfigure != null && !keyAfterConfigure.equals(key)) {
                        removeKeys.add(key);
                    }
                    if (matchChild != null) {
                        matchChild.resolveNsrTemplateProps(keyAfterConfigure == null ? key : keyAfterConfigure);
                    } else {
                        templateNsrNode.mProps.remove(keyAfterConfigure == null ? key : keyAfterConfigure);
                    }
                }
                for (String removeKey : removeKeys) {
                    Object value = nsrDynamicDataProps.get(removeKey);
                    nsrDynamicDataProps.remove(removeKey);
                    // Moves the value under its configured name. Example: if "title" is configured
                    // as "text", the entry "title" is re-added as "text" with the same value.
                    nsrDynamicDataProps.put(propsHandler.getConfiguredKey(bundleId, shadowNode.getViewClass(), removeKey), value);
                }
            }
        }
        if (shadowNode.getSyncUpdateStylesMap() != null) {
            templateNsrNode.mUISyncUpdateProps = shadowNode.getSyncUpdateStylesMap();
        }
        if (viewHierarchy != null) {
            // When the view found for the node's react tag is an NsrAwareView, its UI info is
            // stored as extra data for replay in createShadowTree.
            View view = viewHierarchy.b(shadowNode.getReactTag());
            if (view instanceof NsrAwareView) {
                templateNsrNode.mExtraUIData = ((NsrAwareView) view).getNsrUIInfo();
            }
        }
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag2, "saveSingleTemplateNsrNode tag:" + shadowNode.getReactTag() + " name:" + shadowNode.getViewClass() + " mUISyncUpdateProps:" + shadowNode.getSyncUpdateStylesMap()+ " propsMap:" + shadowNode.getStylesMap() + " mProps:" + templateNsrNode.mProps + " mExtraUIData:" + templateNsrNode.mExtraUIData);
        }
        return templateNsrNode;
    }

    /**
     * Reads the template JSON for componentName from the given directory. Both a failure to open
     * and a failure to parse are recorded in perf data, reported, and turned into a null return;
     * an IOException from closing the reader still propagates.
     */
    public final TemplateNsrNode readTemplateFromFile(String cacheDirectory) throws IOException {
        if (cacheDirectory == null) return null;
        perfData.mGetCacheStartTimeStamp = System.currentTimeMillis();
        Reader reader;
        try {
            // The worker state moves to BUILD_NSR_NODE_START before the file is opened, so a
            // failure to open is seen at that stage.
            nsrTypeWorker = NsrType.BUILD_NSR_NODE_START;
            reader = new FileReader(getTemplatePath(cacheDirectory, componentName));
        } catch (Exception e) {
            perfData.mFailedType = NsrFailedType.GET_CACHE_FAILED.ordinal();
            reportNsrPerf(true);
            onNsrFailed("KdsNsr getNsrTemplateInfoFromDir get exception! path:" + cacheDirectory, e);
            return null;
        }

        perfData.mSerializeStartTimeStamp = System.currentTimeMillis();
        try {
            // Gson returns null for empty input; the getGlobalConfig call on null then throws and
            // is handled as a failure to deserialize.
            TemplateNsrNode templateNsrNode = getGson().fromJson(reader, TemplateNsrNode.class);
            // Global config is applied at read time so that templateProps, including "nsrEnable",
            // are ready before rendering.
            applyGlobalConfig(templateNsrNode.getGlobalConfig());
            perfData.mBuildNsrNodeStartTimeStamp = System.currentTimeMillis();
            return templateNsrNode;
        } catch (Exception e) {
            perfData.mFailedType = NsrFailedType.DESERIALIZE_FAILED.ordinal();
            onNsrFailed("KdsNsr getNsrTemplateInfoFromDir serialize exception!", e);
            reportNsrPerf(true);
        } finally {
            // The reader is closed on success and on a parse failure alike.
            reader.close();
        }

        return null;
    }

    public final String getTemplatePath(String cacheDirectory, String componentName) {
        // Example: directory "/data/cache" and component "Home" give
        // "/data/cache/nsr/android/nsrTemplateAndroidForHome.json".
        return cacheDirectory + "/nsr/android/nsrTemplateAndroidFor" + componentName + ".json";
    }

    /**
     * Evaluates global config entries into templateProps in list order. An "nsrEnable" entry that
     * does not evaluate to true stops processing, so later entries are not applied. Each entry's
     * exception is caught on its own: it is reported when outside debug with a cache, and
     * otherwise ignored, and the next entry still runs.
     */
    public void applyGlobalConfig(ArrayList<Map<String, Object>> globalConfig) throws Exception {
        if (globalConfig == null) {
            return;
        }
        for (Map<String, Object> config : globalConfig
        ) {
            for (Map.Entry<String, Object> entry : config.entrySet()
            ) {
                String key = entry.getKey();
                Object value = entry.getValue();
                try {
                    // Expression maps may contain only "expression", "collectionExpression" and
                    // "returnExpression"; any other key throws, and that entry is skipped.
                    if (value instanceof Map && (((Map) value).containsKey("expression") || ((Map) value).containsKey("collectionExpression"))) {
                        Map<String, Object> expMap = (Map<String, Object>) value;
                        ParsedValue standExp = null;
                        Object returnExp = null;
                        for (Map.Entry<String, Object> expEntry : expMap.entrySet()
                        ) {
                            String expKey = expEntry.getKey();
                            switch (expKey) {
                                case "expression":
                                    standExp = NsrExpressionParser.getInstance().parseExpression(this, expEntry.getValue());
                                    break;
                                case "collectionExpression":
                                    standExp = NsrExpressionParser.getInstance().parseCollectionExpression(this, expEntry.getValue());
                                    break;
                                case "returnExpression":
                                    returnExp = expEntry.getValue();
                                    break;
                                default:
                                    throw new Exception("KdsNsr parse globalConfig exception! can not resolve expKey:" + expKey);
                            }
                        }
                        // Called even when no returnExpression was given; the parser then receives
                        // null as the return expression.
                        ParsedValue parsedValue = NsrExpressionParser.getInstance().parseReturnExpression(this, returnExp, standExp);

                        if (RemoteFlags.DEBUG) {
                            Logger2.error(logTag2, "parseGlobalExpression key:" + key + " value:" + value + " returnValue:" + (parsedValue == null ? null : parsedValue.value));
                        }

                        // A null result is not stored, but it still reaches checkGlobalSwitch,
                        // where it stops processing when the key is "nsrEnable".
                        if (parsedValue != null) {
                            putNsrValue(key, parsedValue.value);
                        }

                        if (!checkGlobalSwitch(key, parsedValue)) {
                            return;
                        }

                    } else if (value instanceof String) {
                        // Strings are parsed as values, so a string entry can also set
                        // "nsrEnable".
                        ParsedValue result = NsrExpressionParser.getInstance().parseStringValue(this, (String) value);
                        if (result != null) {
                            putNsrValue(key, result.value);
                            if (!checkGlobalSwitch(key, result)) {
                                return;
                            }
                        }
                    } else if (key.equals("handleScreenSize") && value instanceof Boolean && (boolean) value) {
                        // A true "handleScreenSize" only sets the flag and is not stored; a false
                        // one falls through to the last branch and is stored as a plain value.
                        screenSizeHandled = true;
                    } else {
                        // Anything else (numbers, booleans, lists, maps without expressions) is
                        // stored as it is.
                        putNsrValue(key, value);
                    }

                } catch (Exception e) {
                    NsrTemplateCache cache = getTemplateCache();
                    if (!debug && cache != null) {
                        cache.reportException("KdsNsr parseGlobalExpression key:" + key + " value:" + value + " exception:" + e, e);
                    }
                }
            }
        }
    }

    /**
     * Decides whether a template child is rendered. A String is evaluated directly as a Boolean. A
     * Map uses "expression" before "collectionExpression", optionally reshaped by
     * "returnExpression", and must yield a Boolean. Any other type, any error, or a non-Boolean
     * result is reported and returns false.
     */
    public final boolean evalIfRender(Object ifRenderExpression) {
        try {
            if (ifRenderExpression instanceof String) {
                boolean evalResult = NsrExpressionParser.getInstance().evaluateBoolean(this, (String) ifRenderExpression);
                if (RemoteFlags.DEBUG) {
                    Logger2.error(logTag2, "parseIfRenderExpression expression:" + ifRenderExpression + " result:" + evalResult);
                }
                return evalResult;
            } else if (ifRenderExpression instanceof Map) {
                ParsedValue returnValue = null;
                Map<String, Object> ifExpMap = (Map<String, Object>) ifRenderExpression;
                // Map values are cast to String, so a non-string entry throws here and the child
                // is not rendered.
                String mExpression = (String) ifExpMap.get("expression");
                String collectionExpression = (String) ifExpMap.get("collectionExpression");
                String returnExpression = (String) ifExpMap.get("returnExpression");
                if (mExpression != null) {
                    returnValue = NsrExpressionParser.getInstance().parseExpression(this, mExpression);
                } else if (collectionExpression != null) {
                    returnValue = NsrExpressionParser.getInstance().parseCollectionExpression(this, collectionExpression);
                }
                if (returnExpression != null) {
                    returnValue = NsrExpressionParser.getInstance().parseReturnExpression(this, returnExpression, returnValue);
                }
                // A map with neither expression key and no returnExpression leaves the value null,
                // which throws here.
                if (returnValue == null) {
                    throw new Exception("KdsNsr " + ifRenderExpression + " parseValue is Null!");
                }

                if (returnValue.type != ReadableType.Boolean) {
                    throw new Exception("KdsNsr " + ifRenderExpression + " parseValue is not Boolean!");
                }
                if (RemoteFlags.DEBUG) {
                    Logger2.error(logTag2, "parseIfRenderExpression expression:" + ifRenderExpression + " result:" + returnValue.value);
                }
                return (boolean) returnValue.value;
            } else {
                throw new Exception("KdsNsr " + ifRenderExpression + " ifRenderExpression can only supply String or Map");
            }
        } catch (Exception e) {
            onNsrFailed("KdsNsr parseIfRenderExpression faild!", e);
        }
        // Reached only after a failure, so the default is not to render.
        return false;
    }

    /**
     * Returns the shared cache only when caching is enabled and the root view has a react instance
     * manager; the cache is created on first use and reused after that. In every other case it
     * returns null, and callers skip saving, downloading and reporting.
     */
    public final NsrTemplateCache getTemplateCache() {
        if (cacheEnabled && rootView != null && rootView.getReactInstanceManager() != null) {
            if (templateCache != null) {
                return templateCache;
            }
            templateCache = new NsrTemplateCache(rootView.getReactInstanceManager().U());
            return templateCache;
        }
        return null;
    }

    /**
     * Only the "nsrEnable" key can stop global config processing: it continues for a Boolean true
     * and stops for false, a null result or any non-Boolean type. Every other key always
     * continues.
     */
    public final boolean checkGlobalSwitch(String key, ParsedValue parsedValue) {
        boolean mNeedContinue = true;
        if ("nsrEnable".equals(key)) {
            if (parsedValue != null && parsedValue.type == ReadableType.Boolean) {
                mNeedContinue = (boolean) parsedValue.value;
            } else {
                mNeedContinue = false;
            }
        }
        return mNeedContinue;
    }
}
