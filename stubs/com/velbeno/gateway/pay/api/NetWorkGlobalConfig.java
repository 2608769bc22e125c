// Stand-in for the payment SDK's older network config interface (the payment SDK is not present here); the legacy config helper only takes it as its receiver.
package com.velbeno.gateway.pay.api;

public interface NetWorkGlobalConfig {
}
