// Stand-in for the host service that downloads bundle files for the Kop bundle library, and for
// the maker's bundle download server behind it: no such server is reachable here, so it serves only
// the files published to it (publish, or put in the folder that the setting kxb.download.dir names)
// under its own address, and fails every other download.
package com.kuaishou.kxb.plugins;

import androidx.annotation.NonNull;

import com.kwai.kop.services.KopDownloadListener;
import com.kwai.kxb.service.KxbServiceImplementor;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kop.api.DownloadRequest2;
import kop.api.DownloadStarter;
import kop.api.DownloadTask2;

public class KwaiDownloadService implements DownloadStarter, KxbServiceImplementor {

    /** Where the files published here are served. */
    public static final String BASE_URL = "https://bundle-download.invalid/";

    private static final Map<String, File> PUBLISHED = new ConcurrentHashMap<>();

    /** Publishes [file] under [path]; answers the address it is downloaded from. */
    public static String publish(String path, File file) {
        String url = BASE_URL + path;
        PUBLISHED.put(url, file);
        return url;
    }

    /** Copies the first of the request's addresses that is served here into its file, in the background. */
    @NonNull
    @Override
    public DownloadTask2 startDownload(@NonNull DownloadRequest2 request, @NonNull KopDownloadListener listener) {
        AtomicBoolean canceled = new AtomicBoolean();
        Schedulers.io().scheduleDirect(() -> {
            listener.onStart();
            File source = null;
            for (String url : request.getUrls()) {
                source = PUBLISHED.get(url);
                String folder = System.getProperty("kxb.download.dir");
                if (source == null && folder != null && url.startsWith(BASE_URL)) {
                    source = new File(folder, url.substring(BASE_URL.length()));
                }
                if (source != null) {
                    break;
                }
            }
            if (canceled.get()) {
                listener.onCanceled();
                return;
            }
            if (source == null || !source.isFile()) {
                listener.onError(new FileNotFoundException("not served: " + request.getUrls()));
                return;
            }
            try {
                File dest = request.getDestFile();
                File parent = dest.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                listener.onCompleted(dest);
            } catch (IOException e) {
                listener.onError(e);
            }
        });
        return () -> canceled.set(true);
    }

    /** The release bundles come from this server's address only. */
    @NonNull
    @Override
    public List<String> getReleaseMavenList() {
        return Collections.singletonList(Pattern.quote(BASE_URL) + ".+");
    }
}
