/*
 * Tracks, per catalyst instance, which BundleInfo belongs to each root tag and which backup hosts
 * stand in for each host. Both maps are WeakHashMaps keyed by the instance object, so an
 * instance's entries go away once that object is garbage collected. getBackupComponents uses the
 * map stored by putBackupUris to turn one URI into copies that differ only in host. The backup-map
 * methods are synchronized on the registry; the component methods take no lock.
 */
package krn.bundle;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.CatalystInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log6.Logger2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class KrnComponentRegistry {
    public static final String BUNDLE_ID_KEY = "bundleId";
    public static final String COMPONENT_NAME_KEY = "componentName";
    public static final String LOG_TAG = "KRNComponentHelp";
    /**
     * Instance to a map of root tag to BundleInfo; the inner map is dropped once its last tag is
     * removed.
     */
    public WeakHashMap<Object, HashMap<Integer, BundleInfo>> instanceComponents;
    /**
     * Instance to a map of host to backup hosts; putBackupUris replaces the inner map as a whole.
     */
    public WeakHashMap<Object, HashMap<String, String[]>> backupUris;

    public static class SingletonHolder {
        public static final KrnComponentRegistry INSTANCE;

        static {
            // The singleton starts with two empty maps. The public constructor keeps whatever maps
            // it is given, so a separately built registry shares state with this one only when it
            // is handed the same maps.
            WeakHashMap<Object, HashMap<Integer, BundleInfo>> instance = new WeakHashMap<>();
            WeakHashMap<Object, HashMap<String, String[]>> backupUris = new WeakHashMap<>();
            INSTANCE = new KrnComponentRegistry(instance, backupUris);
        }

        public static KrnComponentRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static KrnComponentRegistry getInstance() {
        Object apply = PatchProxy.apply(null, null, KrnComponentRegistry.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KrnComponentRegistry) apply;
        }
        return SingletonHolder.getInstance();
    }

    public KrnComponentRegistry(WeakHashMap<Object, HashMap<Integer, BundleInfo>> instanceComponents, WeakHashMap<Object, HashMap<String, String[]>> backupUris) {
        this.instanceComponents = instanceComponents;
        this.backupUris = backupUris;
    }

    public void putComponent(Object catalystInstance, Integer rootTag, BundleInfo component) {
        if (!PatchProxy.applyVoidThreeRefs(catalystInstance, rootTag, component, this, KrnComponentRegistry.class, "5")) {
            // The first BundleInfo stored for a tag is kept: putting A and then B for tag 1 leaves
            // A, so replacing an entry needs removeComponent first.
            if (this.instanceComponents.containsKey(catalystInstance)) {
                HashMap<Integer, BundleInfo> components = this.instanceComponents.get(catalystInstance);
                if (components != null && !components.containsKey(rootTag)) {
                    components.put(rootTag, component);
                }
                return;
            }
            // First tag for this instance: a new inner map is created that holds only this
            // component.
            HashMap<Integer, BundleInfo> newComponents = new HashMap<>();
            newComponents.put(rootTag, component);
            this.instanceComponents.put(catalystInstance, newComponents);
        }
    }

    public void registerComponentName(Object catalystInstance, Integer rootTag, String bundleId) {
        if (!PatchProxy.applyVoidThreeRefs(catalystInstance, rootTag, bundleId, this, KrnComponentRegistry.class, "3")) {
            // Only bundleId is set; the other fields keep their empty or zero defaults. Because
            // putComponent keeps existing entries, this does nothing for a tag that is already
            // registered.
            BundleInfo component = new BundleInfo();
            component.bundleId = bundleId;
            putComponent(catalystInstance, rootTag, component);
        }
    }

    public synchronized void putBackupUris(Object catalystInstance, HashMap<String, String[]> uris) {
        if (!PatchProxy.applyVoidTwoRefs(catalystInstance, uris, this, KrnComponentRegistry.class, "9")) {
            // Replaces any earlier map for the instance and stores the given map itself, so later
            // changes the caller makes to it show up in lookups.
            this.backupUris.put(catalystInstance, uris);
        }
    }

    @NonNull
    public BackupUri[] getBackupComponents(Object catalystInstance, String strUri) {
        Object apply = PatchProxy.applyTwoRefs(catalystInstance, strUri, this, KrnComponentRegistry.class, "10");
        if (apply != PatchProxyResult.class) {
            return (BackupUri[]) apply;
        }
        // Any object that is not a CatalystInstance, null included, is logged and yields an empty
        // array; this method never returns null.
        if (catalystInstance == null || !(catalystInstance instanceof CatalystInstance)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Parameter catalystInstance : ");
            sb.append(catalystInstance);
            sb.append(" is null or is not instance of CatalystInstance.");
            Logger2.error(LOG_TAG, sb.toString());
            return new BackupUri[0];
        } else if (TextUtils.isEmpty(strUri)) {
            Logger2.error(LOG_TAG, "Parameter uri is empty.");
            return new BackupUri[0];
        } else {
            ArrayList<BackupUri> backupUris = new ArrayList<>();
            try {
                URI uri = new URI(strUri);
                String strHost = uri.getHost();
                HashMap<String, String[]> backupUriMap = getBackupUriMap(catalystInstance);
                // An instance with no stored map also yields an empty array.
                if (backupUriMap == null) {
                    return new BackupUri[0];
                }
                // The lookup uses the parsed URI's host. A URI without a host, such as a relative
                // one, has a null host, which finds an entry only if the map holds a null key.
                String[] arrBackupHosts = backupUriMap.get(strHost);
                if (arrBackupHosts != null && arrBackupHosts.length > 0) {
                    for (String backupHost : arrBackupHosts) {
                        try {
                            // The multi-argument constructor quotes every '%', so the raw path,
                            // query and fragment are appended as they are.
                            String newUri = new URI(uri.getScheme(), uri.getUserInfo(), backupHost, uri.getPort(), null, null, null)
                                    + uri.getRawPath()
                                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                                    + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment());
                            backupUris.add(new BackupUri(newUri, backupHost));
                        } catch (URISyntaxException e) {
                            // A backup host the URI constructor rejects is logged and skipped; the
                            // remaining hosts are still tried.
                            Logger2.error(LOG_TAG, "BackupURI generated failed.");
                        }
                    }
                }
                // Results follow the order of the backup host array; the array is empty when the
                // host has no entry or an empty one.
                return backupUris.toArray(new BackupUri[0]);
            } catch (URISyntaxException e) {
                // A strUri that java.net.URI cannot parse ends here, with an error log and an
                // empty array.
                StringBuilder sb = new StringBuilder();
                sb.append("Parameter uri ");
                sb.append(strUri);
                sb.append(" is not valid.");
                Logger2.error(LOG_TAG, sb.toString());
                return new BackupUri[0];
            }
        }
    }

    public BundleInfo getComponent(Object catalystInstance, Integer rootTag) {
        Object apply = PatchProxy.applyTwoRefs(catalystInstance, rootTag, this, KrnComponentRegistry.class, "4");
        if (apply != PatchProxyResult.class) {
            return (BundleInfo) apply;
        }
        // Null when either the instance or the tag is unknown.
        if (this.instanceComponents.containsKey(catalystInstance)) {
            HashMap<Integer, BundleInfo> result = this.instanceComponents.get(catalystInstance);
            if (result != null && result.containsKey(rootTag)) {
                return result.get(rootTag);
            }
        }
        return null;
    }

    public synchronized HashMap<String, String[]> getBackupUriMap(Object catalystInstance) {
        Object apply = PatchProxy.applyOneRefs(catalystInstance, this, KrnComponentRegistry.class, "8");
        if (apply != PatchProxyResult.class) {
            return (HashMap) apply;
        }
        // Null when putBackupUris was never called for this instance or the instance has been
        // collected.
        return this.backupUris.get(catalystInstance);
    }

    public void removeComponent(Object catalystInstance, Integer rootTag) {
        if (!PatchProxy.applyVoidTwoRefs(catalystInstance, rootTag, this, KrnComponentRegistry.class, "6")) {
            if (this.instanceComponents.containsKey(catalystInstance)) {
                HashMap<Integer, BundleInfo> components = this.instanceComponents.get(catalystInstance);
                if (components != null && components.containsKey(rootTag)) {
                    components.remove(rootTag);
                    // Dropping the emptied inner map means a later putComponent for this instance
                    // starts with a fresh map.
                    if (components.isEmpty()) {
                        this.instanceComponents.remove(catalystInstance);
                    }
                }
            }
        }
    }
}
