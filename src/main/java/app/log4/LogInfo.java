/*
 * Mutable log record reused through a shared, size-capped pool: callers take an instance with
 * obtain, fill its public fields and return it with recycle, which clears every field before
 * queuing it. Pool access synchronizes on POOL, so both calls work from any thread. estimateSize
 * gives a rough byte count of the record's content.
 */
package app.log4;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

@API(level = APIAccessLevel.PUBLIC)
public class LogInfo {
    /**
     * LinkedList is not thread-safe, so every read and write of it in this class happens inside
     * synchronized (POOL).
     */
    public static final Queue<LogInfo> POOL = new LinkedList<>();

    public int level;
    public String tag;
    public String message;
    public long createTime;
    public String bizName;
    public String argsStr;
    public String processName;
    public String processId;
    public String threadName;
    public int threadId;
    public byte[] messageBytes;

    public static LogInfo obtain() {
        // When PatchProxy.apply returns anything other than PatchProxyResult.class, that value is
        // returned and the pooled path below is skipped; the same guard opens each method here.
        Object result = PatchProxy.apply(null, null, LogInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (LogInfo)result;
        }
        
        // An empty pool makes poll return null, so a fresh instance is allocated, outside the
        // lock.
        LogInfo info;
        synchronized (POOL) {
            info = POOL.poll();
        }
        if (info == null) {
            info = new LogInfo();
        }
        return info;
    }

    public final int byteLength(String s) {
        Object result = PatchProxy.applyOneRefs(s, this, LogInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Counts bytes in the platform default charset, so under UTF-8 "é" counts 2, not 1.
        return s.getBytes().length;
    }


    public int estimateSize() {
        Object result = PatchProxy.apply(null, this, LogInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Null strings add 0 and numbers add their decimal text length, sign included. For tag
        // "net", message "ok", level 4, threadId 7, createTime 0 and all else null, the sum is 3 +
        // 2 + 1 + 1 + 1 = 8.
        return (tag != null ? byteLength(tag) : 0) +
                (message != null ? byteLength(message) : 0) +
                (bizName != null ? byteLength(bizName) : 0) +
                (processName != null ? byteLength(processName) : 0) +
                (argsStr != null ? byteLength(argsStr) : 0) +
                (processId != null ? byteLength(processId) : 0) +
                (threadName != null ? byteLength(threadName) : 0) +
                Integer.toString(level).length() +
                Integer.toString(threadId).length() +
                Long.toString(createTime).length() +
                (messageBytes != null ? messageBytes.length : 0);
    }


    /**
     * After this call the instance may already sit in the pool and be handed to another obtain
     * caller, so the caller must drop its reference and not touch the fields again.
     */
    public void recycle() {
        if (PatchProxy.applyVoid(null, this, LogInfo.class, "2")) {
            return;
        }
        level = 0;
        tag = null;
        message = null;
        createTime = 0;
        bizName = null;
        argsStr = null;
        processName = null;
        processId = null;
        threadName = null;
        threadId = 0;
        messageBytes = null;
        synchronized (POOL) {
            // The pool is capped at KwaiLog.getPoolSize(). Once that size is reached, the cleared instance
            // is dropped instead of queued.
            if (POOL.size() < KwaiLog.getPoolSize()) {
                POOL.add(this);
            }
        }
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, LogInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        
        return "LogInfo{"
                + "mLevel=" + level
                + ", mTag='" + tag + '\''
                + ", mMessage='" + message + '\''
                + ", mCreateTime=" + createTime
                + ", mBizName='" + bizName + '\''
                + ", mArgsStr='" + argsStr + '\''
                + ", mProcessName='" + processName + '\''
                + ", mProcessId='" + processId + '\''
                + ", mThreadName='" + threadName + '\''
                + ", mThreadId=" + threadId
                + ", mMessageByte=" + Arrays.toString(messageBytes) + '}';
    }
}
