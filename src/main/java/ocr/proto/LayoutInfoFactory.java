package ocr.proto;

/** Gives the field layout of generated message classes it supports. */
public interface LayoutInfoFactory {
    boolean isSupported(Class cls);

    LayoutInfo getMessageInfo(Class cls);
}
