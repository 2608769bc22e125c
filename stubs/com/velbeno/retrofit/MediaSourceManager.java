// Stand-in for the network library's service config type: a CommonParamsProcessor that app configs (BaseRetrofitConfig subclasses) are passed around as.
package com.velbeno.retrofit;

public interface MediaSourceManager extends CommonParamsProcessor {
}
