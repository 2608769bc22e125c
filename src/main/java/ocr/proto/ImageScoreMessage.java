/*
 * Holds a score record's float fields, label, counts and a visible flag, plus a default instance
 * made at class load; l reports memoizedIsInitialized for request 1 and rewrites it for any
 * request it does not otherwise handle.
 */
package ocr.proto;

public final class ImageScoreMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final ImageScoreMessage DEFAULT_INSTANCE;
   /**
    * Starts at 2 and becomes 0 or 1 once the default branch of l runs.
    */
   public byte memoizedIsInitialized = 2;
   public int flags;
   public float width;
   public float height;
   public float scale;
   public String label = "";
   public float offsetX;
   public float offsetY;
   /**
    * maxCount, minScore and maxScore start at -1 rather than zero.
    */
   public int maxCount = -1;
   public float minScore = -1.0F;
   public float maxScore = -1.0F;
   public boolean visible;

   public ImageScoreMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf(this.memoizedIsInitialized);
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ImageScoreMessage();
         case 4:
            return new ProtoBuilderS(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Requests 2 and any outside 1 to 6 land here: l(2, null, null) stores 0, any non-null
            // firstArg stores 1, and the method then returns null.
            this.memoizedIsInitialized = (byte)(firstArg == null?0:1);
      }

      return null;
   }

   public static ImageScoreMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      ImageScoreMessage instance = new ImageScoreMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ImageScoreMessage.class, instance);
   }
}
