/*
 * Builds DefaultLogger instances, each given a size: the caller's value, or DEFAULT_SIZE when none
 * is passed. The create overload that takes a tag only delegates to the no-argument create, so the
 * tag goes unused on the default path.
 */
package logger;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import logger.DefaultLogger;

public class DefaultLoggerFactory implements LoggerFactory {
    public static final int DEFAULT_SIZE = 6;

    @Override
    public Logger2 createWithSize(String tag, int sourceCodeDisplaySize) {
        // PatchProxy is consulted only when it reports support for this class; the size is boxed
        // for the call, and a non-sentinel result replaces the new logger.
        if (PatchProxy.isSupport(DefaultLoggerFactory.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(tag, Integer.valueOf(sourceCodeDisplaySize), this, DefaultLoggerFactory.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Logger2) applyTwoRefs;
            }
        }
        return new DefaultLogger(sourceCodeDisplaySize);
    }

    @Override
    public Logger2 create() {
        Object apply = PatchProxy.apply(null, this, DefaultLoggerFactory.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Logger2) apply;
        }
        return new DefaultLogger(DEFAULT_SIZE);
    }

    @Override
    public Logger2 create(String tag) {
        Object applyOneRefs = PatchProxy.applyOneRefs(tag, this, DefaultLoggerFactory.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Logger2) applyOneRefs;
        }
        return create();
    }
}
