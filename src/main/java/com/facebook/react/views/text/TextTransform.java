package com.facebook.react.views.text;

import java.text.BreakIterator;

/** Describes the text transformation type. */
public enum TextTransform {
  NONE,
  UPPERCASE,
  LOWERCASE,
  CAPITALIZE,
  UNSET;

  /**
   * Applies the @param TextTransform to an input @param String text
   *
   * @return returns the transformed output text
   */
  public static String apply(String text, TextTransform textTransform) {
    // Null passes through, so callers need not guard against it.
    if (text == null) {
      return null;
    }

    switch (textTransform) {
      case UPPERCASE:
        return text.toUpperCase();
      case CAPITALIZE:
        return capitalize(text);
      case LOWERCASE:
        return text.toLowerCase();
      // NONE and UNSET both land here and return the input unchanged.
      default:
        return text;
    }
  }

  /**
   * Takes input string and returns the text with first character of each word capitalized
   *
   * @param text the String input to be transformed to have first character of each word
   *     capitalized
   * @return text string with first character of each word capitalized
   */
  public static String capitalize(final String text) {
    BreakIterator brInst = BreakIterator.getWordInstance();
    brInst.setText(text);
    StringBuilder res = new StringBuilder(text.length());
    int last = brInst.first();
    int curr = brInst.next();

    // For empty text, next() is DONE at once and "" is returned. A segment between breaks is never
    // empty, so charAt(0) is in range.
    while (curr != BreakIterator.DONE) {
      String word = text.substring(last, curr);
      // Word breaks also yield runs of spaces and punctuation; only runs starting with a letter or
      // digit are recased. For example, "hELLO, wORLD" becomes "Hello, World".
      if (Character.isLetterOrDigit(word.charAt(0))) {
        res.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
      } else {
        res.append(word);
      }

      last = curr;
      curr = brInst.next();
    }

    return res.toString();
  }
}
