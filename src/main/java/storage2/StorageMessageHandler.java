/*
 * Keeps two registries of key-value storages, one in memory and one on disk, keyed by bundle id.
 * It answers inspection messages that list the storages or that read and change one of them.
 * Registration, removal and message handling do nothing while the API singleton reports metrics as
 * disabled. onMessage handles Storage.ready first, then selects a storage from the type and
 * bundleId parameters and dispatches on the method name, replying through sendResponse.
 */
package storage2;

import androidx.annotation.NonNull;

import com.zalnedex.core.debug.DebugMessageHandler;

import app.bridge7.ZalnedexApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.KeyValueStorage;

public class StorageMessageHandler extends DebugMessageHandler {
    public static volatile StorageMessageHandler instance;
    /**
     * These are plain HashMaps with no locking here, and a second registration under the same
     * bundle id replaces the first.
     */
    public final Map<String, KeyValueStorage> diskStorages = new HashMap();
    public final Map<String, KeyValueStorage> memoryStorages = new HashMap();

    public static StorageMessageHandler getInstance() {
        // Uses double-checked creation: the unlocked test skips the monitor once an instance
        // exists, and the volatile field makes the finished object visible to other threads. With
        // metrics disabled and no instance created yet, this returns null.
        if (ZalnedexApi.getInstance().isMetricsEnabled() && instance == null) {
            synchronized (StorageMessageHandler.class) {
                if (instance == null) {
                    instance = new StorageMessageHandler();
                }
            }
        }
        return instance;
    }

    public void registerStorage(@NonNull String bundleId, @NonNull String type, @NonNull KeyValueStorage storage) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            // 65535 marks an unknown type. The hash comparison only narrows the choice and equals
            // decides, so a type such as "Disk" registers nothing.
            char storageType = 65535;
            int hashCode = type.hashCode();
            if (hashCode != -1077756671) {
                if (hashCode == 3083677 && type.equals("disk")) {
                    storageType = 1;
                }
            } else if (type.equals("memory")) {
                storageType = 0;
            }
            if (storageType == 0) {
                this.memoryStorages.put(bundleId, storage);
            } else if (storageType == 1) {
                this.diskStorages.put(bundleId, storage);
            }
        }
    }

    public void unregisterStorage(@NonNull String bundleId) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            // The id is removed from both maps because the caller does not name a type.
            this.diskStorages.remove(bundleId);
            this.memoryStorages.remove(bundleId);
        }
    }

    /**
     * Answers storage inspection messages: lists the registered storages, or reads and
     * modifies the storage selected by the "type" and "bundleId" parameters.
     */
    @Override
    public void onMessage(@NonNull String callbackId, long id, String method, JSONObject params) {
        char storageType;
        // i holds the chosen operation: 0 reads all, 1 sets, 2 adds, 3 removes, 4 removes all, and
        // -1 means an unknown method.
        int i = 0;
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                // Storage.ready needs no parameters and replies with the bundle ids from both maps
                // under "disk" and "memory".
                if (method.equals("Storage.ready")) {
                    JSONObject result = new JSONObject();
                    JSONArray disk = new JSONArray();
                    for (String bundleId : this.diskStorages.keySet()) {
                        disk.put(bundleId);
                    }
                    result.put("disk", disk);
                    JSONArray memory = new JSONArray();
                    for (String bundleId : this.memoryStorages.keySet()) {
                        memory.put(bundleId);
                    }
                    result.put("memory", memory);
                    sendResponse(callbackId, id, result);
                    return;
                }
                // A missing type becomes an empty string, selects neither map and leaves storage
                // null, so no reply is sent.
                String type = params.optString("type");
                String bundleId = params.optString("bundleId");
                KeyValueStorage storage = null;
                switch (type.hashCode()) {
                    case -1077756671:
                        if (type.equals("memory")) {
                            storageType = 0;
                            break;
                        }
                    case 3083677:
                        if (type.equals("disk")) {
                            storageType = 1;
                            break;
                        }
                    default:
                        storageType = 65535;
                        break;
                }
                if (storageType == 0) {
                    storage = this.memoryStorages.get(bundleId);
                } else if (storageType == 1) {
                    storage = this.diskStorages.get(bundleId);
                }
                // An unknown type or an unregistered bundle id ends here with no response.
                if (storage != null) {
                    switch (method) {
                        case "Storage.request":
                            break;
                        case "Storage.set":
                            i = 1;
                            break;
                        case "Storage.add":
                            i = 2;
                            break;
                        case "Storage.remove":
                            i = 3;
                            break;
                        case "Storage.removeAll":
                            i = 4;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // Any method other than the five named leaves i at -1, which passes this test
                    // but matches no branch, so nothing is sent.
                    if (i != 0) {
                        if (i == 1 || i == 2) {
                            // Set and add behave the same way: both write the value under the key
                            // with a null third argument.
                            storage.setItem(params.optString("key"), params.opt("value"), null);
                            sendResponse(callbackId, id, new JSONObject());
                        } else if (i == 3) {
                            storage.removeItem(params.optString("key"));
                            sendResponse(callbackId, id, new JSONObject());
                        } else if (i == 4) {
                            storage.clear();
                            sendResponse(callbackId, id, new JSONObject());
                        }
                    } else {
                        try {
                            JSONObject result = new JSONObject();
                            Map<String, Object> items = storage.getAll();
                            // A null or empty map still results in an empty object as the reply.
                            if (items != null && !items.isEmpty()) {
                                for (String key : items.keySet()) {
                                    result.put(key, items.get(key));
                                }
                            }
                            sendResponse(callbackId, id, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a null params object, is printed and swallowed without
                // sending a reply.
                e.printStackTrace();
            }
        }
    }
}
