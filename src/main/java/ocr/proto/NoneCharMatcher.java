/*
 * Keeps one shared NoneCharMatcher in INSTANCE, built by passing the text CharMatcher.none() to
 * NamedMatcher.
 */
package ocr.proto;

public final class NoneCharMatcher extends NamedMatcher {
   public static final int NONE_FLAGS = 0;
   public static final BaseProtoHolder INSTANCE = new NoneCharMatcher();

   public NoneCharMatcher() {
      super("CharMatcher.none()");
   }
}
