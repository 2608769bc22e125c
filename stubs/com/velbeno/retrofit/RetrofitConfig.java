// Stand-in for the network library's per-service config base: what a service's requests are configured with; DefaultParams extends it.
package com.velbeno.retrofit;

public class RetrofitConfig {
}
