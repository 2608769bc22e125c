/*
 * Base for a named CDN host group. Subclasses supply the name, group type, host list and a single
 * host, and buildHostGroup packs them into a CdnHostGroup, passing the type's name string rather
 * than the type object.
 */
package cdn.hostgroup;

import com.kuaishou.merchant.core.network.cdn.CdnHostGroupType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.cdn.CdnHostGroup;

import cdn.CdnHost;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Define a cdn host group.
 */
public abstract class CdnHostGroupProvider {

    @NotNull
    public abstract String getName();

    @NotNull
    public abstract CdnHostGroupType getHostGroupType();

    @NotNull
    public abstract List<CdnHost> getHosts();

    @NotNull
    public abstract String getHost();

    @NotNull
    public final CdnHostGroup buildHostGroup() {
        // A result supplied by PatchProxy is returned instead of building a new group.
        Object result = PatchProxy.apply(null, this, CdnHostGroupProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (CdnHostGroup) result;
        }
        CdnHostGroupType hostGroupType = getHostGroupType();
        return new CdnHostGroup(getName(), hostGroupType.getTypeName(), getHosts(), getHost(), true);
    }
}
