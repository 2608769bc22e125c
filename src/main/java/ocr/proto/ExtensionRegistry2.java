/*
 * Keeps extension descriptors keyed by IdentityKey and offers two shared registries: an empty one
 * built in the static block, and a generated one that RegistryFactory.create makes on first
 * request under double-checked locking. findLiteExtensionByNumber wraps a message and a number in
 * an IdentityKey and reads the map.
 */
package ocr.proto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry2
{
    public final Map<IdentityKey, ExtensionDescriptor2> extensionsByKey;
    public static final ExtensionRegistry2 emptyInstance;
    public static final int EMPTY_FLAG;
    /**
     * Volatile, so a thread on the unlocked fast path sees the instance only after it has been
     * fully published.
     */
    public static volatile ExtensionRegistry2 generatedInstance;
    public static volatile boolean generatedInstanceSet;
    
    public ExtensionRegistry2() {
        this.extensionsByKey = new HashMap<IdentityKey, ExtensionDescriptor2>();
    }
    
    /**
     * The flag is never read; any value gives a registry whose map rejects additions.
     */
    public ExtensionRegistry2(final boolean b) {
        this.extensionsByKey = Collections.emptyMap();
    }
    
    public static ExtensionRegistry2 getEmptyRegistry() {
        // Reading the field makes sure SchemaRegistry is initialized.
        int schemaVersion = SchemaRegistry.SCHEMA_VERSION;
        return ExtensionRegistry2.emptyInstance;
    }
    
    public static ExtensionRegistry2 getGeneratedRegistry() {
        final Class<ExtensionRegistry2> lock = ExtensionRegistry2.class;
        ExtensionRegistry2 generatedInstance;
        if ((generatedInstance = ExtensionRegistry2.generatedInstance) == null) {
            synchronized (lock) {
                // Checked again under the lock, so two threads that both pass the first null test
                // call RegistryFactory.create only once.
                if ((generatedInstance = ExtensionRegistry2.generatedInstance) == null) {
                    int schemaVersion = SchemaRegistry.SCHEMA_VERSION;
                    generatedInstance = (ExtensionRegistry2.generatedInstance = RegistryFactory.create(ExtensionRegistry2.class));
                }
            }
        }
        return generatedInstance;
    }
    
    public final ExtensionDescriptor2 findLiteExtensionByNumber(final com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 message, final int n) {
        // A new IdentityKey is built per call, so a match depends on its equals and hashCode; a
        // missing entry gives null, and so does every lookup on the empty registry.
        return this.extensionsByKey.get(new IdentityKey(message, n));
    }
    
    static {
        EMPTY_FLAG = 0;
        emptyInstance = new ExtensionRegistry2(true);
    }
}
