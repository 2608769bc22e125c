/*
 * Holds one list field, classes, and a single default instance built at class load. l maps request
 * numbers to fixed answers: a byte of 1, the result of e, a new message, a new TextFieldBuilder or
 * the default instance, which getDefaultInstance also returns.
 */
package ocr.proto;

public final class ClassListMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final ClassListMessage DEFAULT_INSTANCE;
   public ProtoList classes = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

   public ClassListMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // The switch runs on methodToInvoke minus 1, so request 4 lands on case 3 and yields a fresh
      // message, while request 2 and anything outside 1 to 6 return null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", LatencyInfo.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ClassListMessage();
         case 4:
            return new TextFieldBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ClassListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      // DEFAULT_INSTANCE is assigned before h receives it, so h and getDefaultInstance see the
      // same object.
      ClassListMessage instance = new ClassListMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ClassListMessage.class, instance);
   }
}
