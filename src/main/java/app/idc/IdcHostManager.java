/*
 * Declares a wider host manager than HostRouter. Besides host lookup by type, by attribution and
 * URL, or by type and path, it exposes each type's host list and current position, a TLS hostname
 * verifier and socket factory per request, a route cache setter and an enable switch. It has two
 * init overloads, one of which also takes an optional HostConfig. getHostIndex and the guarded
 * switchHost are marked deprecated, and here switchHost's guard may be null. updateHost takes only
 * the switch info.
 */
package app.idc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.retrofit.idc.ZenlaTorInfo;
import com.velbeno.retrofit.idc.models.Host;
import com.velbeno.retrofit.idc.speed.SpeedTestFinishedListener;

import config.HostConfig;

import app.net.failover.RouteCache;

import guard.SwitchGuard;

import host.HostGroup;
import host.HostInfo;

import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import app.retry.RetryAttempt;

public interface IdcHostManager {
	boolean isTypeAllowed(String type);

	Host getHostByType(String attribution);

	Host getHostForPath(String attribution, String fullUrl);

	@API(level = APIAccessLevel.DEPRECATED)
	int getHostIndex(String type, Host host);

	@API(level = APIAccessLevel.DEPRECATED)
	void switchHost(@Nullable SwitchGuard<RetryAttempt> guard, @NonNull ZenlaTorInfo switchInfo);

	void updateHost(@NonNull ZenlaTorInfo switchInfo);

	Host getHost(String type, String path);

	/**
	 * Annotated non-null, so callers get a list and need no null check.
	 */
	@NonNull
	List<Host> getHosts(String type);

	int getPosition(String type);

	HostInfo getType(String type);

	void init(Context context, Map<String, HostGroup> hostGroupsMap, OkHttpClient baseHttpClient, SpeedTestFinishedListener speedTestFinishedListener, String token, @Nullable HostConfig hostConfig);

	HostnameVerifier getHostnameVerifier(String attribution, String fullUrl);

	SSLSocketFactory getSocketFactory(String attribution, String fullUrl);

	void setRouteCache(RouteCache routeCache);

	void init(Context context, Map<String, HostGroup> hostGroupsMap, OkHttpClient baseHttpClient, SpeedTestFinishedListener speedTestFinishedListener, String token);

	void setEnabled(boolean isRetryAbtOpen);
}
