/*
 * Holds one list field, types, and a default instance built at class load. For request 3, l passes
 * an object array holding TextLine2.class to e; requests 4 to 6 give a new message, a
 * TextLayoutBuilder or the default instance.
 */
package ocr.proto;

public final class TypeListMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final TypeListMessage DEFAULT_INSTANCE;
   public ProtoList types = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

   public TypeListMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Each case is methodToInvoke minus 1, so request 1 gives a byte of 1, request 2 and unknown
      // values give null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", TextLine2.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TypeListMessage();
         case 4:
            return new TextLayoutBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static TypeListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      TypeListMessage instance = new TypeListMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TypeListMessage.class, instance);
   }
}
