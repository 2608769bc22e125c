package ocr.proto;

/**
 * Lookup contract: a per-class support test and a per-class LayoutInfo.
 */
public interface MessageInfoFactory {
    LayoutInfo getMessageInfo(Class cls);

    boolean isSupported(Class cls);
}
