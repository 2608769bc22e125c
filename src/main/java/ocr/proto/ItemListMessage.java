/*
 * Holds one list field, entries, and a default instance made at class load. l gives a byte of 1
 * for request 1, the result of e with BoxProto3.class for request 3, then a new message, a new
 * TextLineBuilder or the default instance for requests 4 to 6.
 */
package ocr.proto;

public final class ItemListMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final ItemListMessage DEFAULT_INSTANCE;
   public ProtoList entries = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

   public ItemListMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Cases are offset by one from methodToInvoke, so request 6 hits case 5; request 2 and
      // unknown values return null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", BoxProto3.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ItemListMessage();
         case 4:
            return new TextLineBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ItemListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      ItemListMessage instance = new ItemListMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ItemListMessage.class, instance);
   }
}
