package audio.loader;

/**
 * 加载.so 库文件
 */
public interface NativeLibraryLoader {
    /**
     * @param libName so库名，如"ksaudioprocesslib"
     */
    void loadLibrary(String libName);
}
