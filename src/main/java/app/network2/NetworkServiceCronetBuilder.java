/*
 * Cronet engine builder that also supplies a network service type, stored by setNetworkServiceType
 * and read back through NetworkServiceTypeSupplier.
 */
package app.network2;

import aegon.chrome.net.NetworkServiceTypeSupplier;
import aegon.chrome.net.impl.CronetEngineBuilderImpl;
import aegon.chrome.net.impl.NativeCronetEngineBuilderWithLibraryLoaderImpl;

import android.content.Context;

public class NetworkServiceCronetBuilder
        extends NativeCronetEngineBuilderWithLibraryLoaderImpl
        implements NetworkServiceTypeSupplier
{
    /**
     * Stays 0 until set.
     */
    public int extNetworkServiceType;
    public NetworkServiceCronetBuilder(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained with other builder settings.
     */
    public CronetEngineBuilderImpl setNetworkServiceType(int networkservicetype){
        extNetworkServiceType = networkservicetype;
        return this;
    }

    @Override
    public int getNetworkServiceType(){
        return extNetworkServiceType;
    }
}
