// Stand-in for the payment SDK's older name of the network config that the host app supplies.
package com.velbeno.gateway.pay.api;

public interface NetWorkGlobalConfig extends PayRetrofitGlobalConfig {
}
