/*
 * Checks that a requested AudioProcessor version matches the bundled native build, then loads the
 * native libraries through a caller-supplied LibraryLoader. load always takes the path without
 * TensorFlow. loadAudioProcessor runs the version check and throws on a mismatch; only after it
 * passes does it ask the loader for the core library and, when enabled, the two TensorFlow
 * libraries.
 */
package audio.loader;

import com.kwai.robust.PatchProxy;

/**
 * 使用该类加载AudioProcessor并校验请求版本与AudioProcessor版本相配套
 */
public class AudioProcessorLoader {
    public static final String libraryTag = "AudioProcessorUtils";
    public static final String resourcesName = "resources";

    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    /**
     * Default loader that hands the name straight to System.loadLibrary unless PatchProxy reports
     * the call as handled.
     */
    public static LibraryLoader defaultLoader = new LibraryLoader() {
        @Override
        public void loadLibrary(String libName) {
            if (PatchProxy.applyVoidOneRefs(libName, this, getClass(), "1")) {
                return;
            }
            System.loadLibrary(libName);
        }
    };

    /**
     * 加载AudioProcessor, 不包括tensorflow相关库
     *
     * @param requestVersion 客户端预期的AudioProcessorTag，前2个点前的数字需与本库版本一致，如"v5.17"
     * @param loader         加载接口，用于加载AudioProcessor和其依赖的库
     */
    public static void load(String requestVersion, LibraryLoader loader) {
        if (PatchProxy.applyVoidTwoRefs(requestVersion, loader, (Object) null, AudioProcessorLoader.class, "3")) {
            return;
        }
        loadAudioProcessor(requestVersion, false, loader);
    }

    /**
     * 加载AudioProcessor, enableTensorFlow为true时同时加载tensorflow相关库
     *
     * @param requestVersion   客户端预期的AudioProcessorTag，前2个点前的数字需与本库版本一致，如"v5.17"
     * @param enableTensorFlow 是否加载tensorflow相关库
     * @param loader           加载接口，用于加载AudioProcessor和其依赖的库
     */
    public static void loadAudioProcessor(String requestVersion, boolean enableTensorFlow, LibraryLoader loader) {
        if (PatchProxy.isSupport(AudioProcessorLoader.class) && PatchProxy.applyVoidThreeRefs(requestVersion, enableTensorFlow, loader, null, AudioProcessorLoader.class, "2")) {
            return;
        }

        // Starts as illegal, so null, empty or too-short versions all fall through to the
        // exception; for example "v5.17.9" splits to v5, 17, 9 and matches, while "v5.18" or "v5"
        // does not.
        boolean versionIllegal = true;
        if (requestVersion != null && !requestVersion.isEmpty()) {
            String[] userVersion = requestVersion.split("\\.");
            String[] soVersion = "v5.17.2.20".split("\\.");
            //需要检测前2个点前的数字
            if (userVersion.length >= 2 && soVersion.length >= 2 &&
                    userVersion[0].equals(soVersion[0]) && userVersion[1].equals(soVersion[1])) {
                versionIllegal = false;
            }
        }

        if (versionIllegal) {
            throw new RuntimeException("Wrong AudioProcessor version. Contact library's owner." +
                    " Check if AudioProcessor's commit matches AudioProcessor's. distributed version: " +
                    "v5.17.2.20+, requested version: " + requestVersion);
        }

        // Reached only after the check passes; the core library is always requested first, then
        // tensorflow-lite before the -dl library.
        loader.loadLibrary("ksaudioprocesslib");
        if (enableTensorFlow) {
            loader.loadLibrary("tensorflow-lite");
            loader.loadLibrary("ksaudioprocesslib-dl");
        }
    }
}
