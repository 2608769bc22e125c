/*
 * Gson-bound pair of strings read from the JSON keys "interface" and "factory".
 */
package app.di;

import com.google.gson.annotations.SerializedName;

public final class ServiceConfig {

	@SerializedName("interface")
	public String interfaceName;
	@SerializedName("factory")
	public String factoryName;

}
