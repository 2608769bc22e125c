/*
 * Data class with fifteen fields besides memoizedIsInitialized, answering numbered requests
 * through l. Of those fifteen, maxDimension_ alone starts away from its Java default, at -1;
 * DEFAULT_INSTANCE is built before the static block passes it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.CoarseClassifierOptions;
import ocr.proto.ConfigHolder;
import ocr.proto.ProtoMessageH;
import ocr.proto.ProtoParser;
import ocr.proto.TextDetectorOptions;
import ocr.proto.TextElement;

public final class TextOptionsMessage extends t_2 implements TextElement {
   public static final TextOptionsMessage DEFAULT_INSTANCE = new TextOptionsMessage();
   public int bitField0_;
   public boolean debugEnabled_;
   public ProtoMessageH detector_;
   public boolean enableFeature_;
   public boolean fastMode_;
   public CoarseClassifierOptions languageHints_;
   /**
    * Every new instance, the default one included, begins at -1 rather than 0.
    */
   public int maxDimension_ = -1;
   public int mode_ = 0;
   public byte memoizedIsInitialized = 2;
   public Object modelName_;
   public ProtoParser parser_;
   public float scale_;
   public float threshold_;
   public int timeoutMillis_;
   public boolean useLegacy_;
   public boolean verbose_;

   static {
      t_2.h(TextOptionsMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches generated-message operations by index.
   @Override
   public final Object l(int methodId, Object arg, Object extraArg) {
      switch(methodId - 1) {
      case 0:
         return Byte.valueOf(this.memoizedIsInitialized);
      case 1:
      default:
         // Reached by id 2 and by any unlisted id; a non-null arg stores 1, null stores 0,
         // replacing the starting 2.
         this.memoizedIsInitialized = (byte)(arg == null?0:1);
         return null;
      case 2:
         // Seventeen entries: fifteen strings, as many as the fields besides
         // memoizedIsInitialized, and two class references.
         Object[] objects = new Object[]{"", "", "", ConfigHolder.class, "", "", "", "", "", "", "", "", "", "", "", "", TextDetectorOptions.class};
         return t_2.e(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new TextOptionsMessage();
      case 4:
         return new TextLineLite(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static TextOptionsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
