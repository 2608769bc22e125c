/*
 * Joins the string forms of an Iterable's elements with a line break between neighbours, never
 * before the first element or after the last.
 */
package ocr.proto;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class LineJoiner {
   public final String separator;

   // The separator is always a line break, whatever is passed in.
   public LineJoiner(String separator) {
      this.separator = "\n";
   }

   public static LineJoiner on(String separator) {
      return new LineJoiner("\n");
   }

   public static final CharSequence toCharSequence(@CheckForNull Object o) {
      // A null element throws NullPointerException here and abandons the partly built result; a
      // non-CharSequence becomes its toString() text.
      Objects.requireNonNull(o);
      return o instanceof CharSequence ? (CharSequence)o : o.toString();
   }

   public final String join(Iterable iterable) {
      // Example: ["a", 2, "c"] gives "a\n2\nc", a single element comes back with no separator, and
      // an empty iterable gives a zero-length string.
      Iterator iterator = iterable.iterator();
      StringBuilder builder = new StringBuilder();
      if (iterator.hasNext()) {
         builder.append(toCharSequence(iterator.next()));

         while(iterator.hasNext()) {
            builder.append((CharSequence)this.separator);
            builder.append(toCharSequence(iterator.next()));
         }
      }

      return builder.toString();
   }
}
