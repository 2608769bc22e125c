package heapdump;

import com.kwai.performance.stability.hprof.dump.NativeHandler;

/**
 * HeapDumper 获取内存快照的抽象类
 */
public abstract class HeapDumper {
    /**
     * native库是否加载成功
     */
    public final boolean soLoaded;

    /**
     * Every subclass constructor runs this, recording in soLoaded whether the native library
     * loaded.
     */
    public HeapDumper() {
        soLoaded = NativeHandler.load();
    }

    /**
     * @param fileName : 快照文件路径
     * @return 是否成功
     */
    public abstract boolean dump(String fileName);
}
