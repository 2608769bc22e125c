/*
 * Opens a plugin file as a zip archive, scans its entries for assets/dva_plugin_config.json, and
 * parses that entry with Gson into a DvaPluginConfig.
 */
package app.dva.plugin;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwai.plugin.dva.repository.model.DvaPluginConfig;
import com.kwai.plugin.dva.util.CloseUtils;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DvaPluginConfigReader {

	/**
	 * Returns null when the entry is absent, when the file cannot be opened as a zip, or when
	 * anything is thrown while reading or parsing. The finally block closes any zip file that was
	 * opened.
	 */
	@Nullable
	public static DvaPluginConfig readPluginConfig(String pluginPath) {
		File pluginFile = new File(pluginPath);
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(pluginFile);

			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();

				if (entryName.equals("assets/dva_plugin_config.json")) {

					InputStream inputStream = zipFile.getInputStream(entry);

					DvaPluginConfig config =
							new Gson().fromJson(new InputStreamReader(inputStream),
									DvaPluginConfig.class);
					CloseUtils.closeStream(inputStream);

					return config;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeZipFile(zipFile);
		}
		return null;
	}

}
