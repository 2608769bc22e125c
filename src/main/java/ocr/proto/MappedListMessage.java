/*
 * Holds flags, a count and a list field named map, plus a default instance made at class load. l
 * hands e an object array that includes TokenWrapper.class for request 3 and returns a new
 * message, a TextGroupBuilder or the default instance for requests 4 to 6.
 */
package ocr.proto;

public final class MappedListMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final MappedListMessage DEFAULT_INSTANCE;
   public int flags;
   public int count;
   public ProtoList map = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

   public MappedListMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // methodToInvoke minus 1 picks the case: request 1 gives a byte of 1, request 2 and values
      // above 6 give null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", TokenWrapper.class, ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new MappedListMessage();
         case 4:
            return new TextGroupBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static MappedListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      MappedListMessage instance = new MappedListMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(MappedListMessage.class, instance);
   }
}
