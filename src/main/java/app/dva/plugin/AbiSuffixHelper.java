/*
 * Appends an underscore and the CPU ABI string from CpuAbiUtils to a prefix.
 */
package app.dva.plugin;

import android.content.Context;

import com.kwai.plugin.dva.util.CpuAbiUtils;

public class AbiSuffixHelper {

	public static String withCpuAbi(Context context, String prefix) {
		return prefix + "_" + CpuAbiUtils.getCpuAbi(context);
	}
}
