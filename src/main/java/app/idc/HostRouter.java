/*
 * Picks backend hosts by type. init loads the host groups and optional config, getHost gives the
 * current host for a type and path, switchHost moves off a host after a failed request, and
 * isAllowed and getType answer lookups.
 */
package app.idc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.retrofit.idc.ZenlaTorInfo;
import com.velbeno.retrofit.idc.models.Host;

import config.HostConfig;

import guard.SwitchGuard;

import host.HostGroup;
import host.HostInfo;

import java.util.Map;

import app.retry.RetryAttempt;

public interface HostRouter {
	boolean isAllowed(String attribution);

	void switchHost(@NonNull SwitchGuard<RetryAttempt> guard, @NonNull ZenlaTorInfo switchInfo);

	Host getHost(String type, String path);

	void init(Context context, Map<String, HostGroup> hostGroupsMap, @Nullable HostConfig config);

	HostInfo getType(String type);
}
