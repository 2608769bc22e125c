/*
 * Turns bracketed emoji codes in text into EmojiSpan image spans, and removes those spans whole
 * when text is deleted. addEmojiSpans scans a range with BRACKET_PATTERN and looks each code up in
 * EmojiManager2 or an optional ImageLoader2. It builds an EmojiDrawable for each code it can show
 * and attaches the span through setEmojiSpan and the injected span factory. handleDeleteKey and
 * deleteSpanAtCursor serve the delete keys at a collapsed cursor, while deleteEmojiAround serves
 * an InputConnection delete-around request and uses CodePointUtils to count code points. Most
 * methods first ask PatchProxy for a replacement result and return it when it is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.emotionsdk.core.emoji;

import emotion.resource.ImageLoader2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import emojicore.EmojiDrawable;
import emojicore.EmojiManager2;
import emojicore.EmojiSpan;

import com.kwai.emotionsdk.widget.LockableSequence;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces bracketed emoji codes in a CharSequence with {@link EmojiSpan}s and deletes such spans
 * as a whole.
 */
@AnyThread
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class EmojiSpanHelper {
    /**
     * Matches one bracketed code: a '[', then any run of characters other than ']', then ']'. In
     * "hi[smile]!" the match is "[smile]", and "[]" also matches.
     */
    public static final Pattern BRACKET_PATTERN = Pattern.compile("(\\[[^]]*])");

    /**
     * Builds the EmojiSpan objects that setEmojiSpan attaches, so the concrete span type comes
     * from the caller.
     */
    public final EmojiManager.EmojiSpanFactory emojiProvider;

    public EmojiSpanHelper(@NonNull EmojiManager.EmojiSpanFactory emojiProvider) {
        this.emojiProvider = emojiProvider;
    }

    /**
     * The span occupies multiple characters, which must be deleted at once when a delete key is pressed.
     *
     * @param editable   The editable to query
     * @param event      The key event of the delete key
     * @param forward    If it is true, delete forward; if it is false, delete backward
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forward) {
        if (PatchProxy.isSupport(EmojiSpanHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(editable, event, forward, null, EmojiSpanHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        // If a modifier such as Shift, Ctrl or Alt is held, this returns false and the key event
        // is not consumed here.
        if (hasModifierKeys(event)) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled; a missing selection (-1) or a selected range returns
        // false.
        if (isInvalidSelection(selectionStart, selectionEnd)) {
            return false;
        }

        // With start equal to end, this returns spans that contain the cursor or touch it at
        // either edge; the checks below narrow them.
        EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);

        if (spans == null || spans.length <= 0) {
            return false;
        }

        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);

            // Backspace removes a span ending at the cursor and forward delete removes one
            // starting at it; either key removes a span the cursor sits strictly inside. Example:
            // with a span over [3,10), the cursor at 10 and backspace, chars 3 to 9 go at once.
            boolean fulfill = (forward && spanStart == selectionStart) ||
                    (!forward && spanEnd == selectionStart);
            fulfill = fulfill || (selectionStart > spanStart && selectionStart < spanEnd);
            if (fulfill) {
                editable.delete(spanStart, spanEnd);
                // Only the first matching span is deleted per key press.
                return true;
            }
        }

        return false;
    }

    public static Matcher bracketMatcher(CharSequence input) {
        Object result = PatchProxy.applyOneRefs(input, null, EmojiSpanHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Matcher) result;
        }
        // Offsets in the returned matcher are relative to input, so a caller that passes a
        // subsequence must add its start back.
        return BRACKET_PATTERN.matcher(input);
    }

    /**
     * Deletes the text around the cursor within the given lengths, widened to cover every emoji span
     * it touches, so that spans are removed as a whole. Returns false if no emoji span is affected.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean deleteEmojiAround(@NonNull InputConnection connection,
                                            @NonNull Editable editable,
                                            @IntRange(from = 0) int beforeLength,
                                            @IntRange(from = 0) int afterLength,
                                            boolean handleEmojiUnit) {
        if (PatchProxy.isSupport(EmojiSpanHelper.class)) {
            Object result = PatchProxy.apply(new Object[]{connection, editable, beforeLength, afterLength, handleEmojiUnit},
                    null, EmojiSpanHelper.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (isInvalidSelection(selectionStart, selectionEnd)) {
            return false;
        }

        int startPosition;
        int endPosition;
        // With handleEmojiUnit set, the lengths count code points, so a surrogate pair counts as
        // one, and a broken pair makes the call return false. Otherwise they count chars and are
        // clamped to the text. Example: cursor 5, beforeLength 2, afterLength 0 gives [3,5).
        if (handleEmojiUnit) {
            startPosition = CodePointUtils.getOffsetBackward(editable, selectionStart, Math.max(beforeLength, 0));
            endPosition = CodePointUtils.getOffsetForward(editable, selectionEnd, Math.max(afterLength, 0));
            if (startPosition == CodePointUtils.INVALID_INDEX || endPosition == CodePointUtils.INVALID_INDEX) {
                return false;
            }
        } else {
            startPosition = Math.max(selectionStart - beforeLength, 0);
            endPosition = Math.min(selectionEnd + afterLength, editable.length());
        }

        EmojiSpan[] spans = editable.getSpans(startPosition, endPosition, EmojiSpan.class);

        if (spans == null || spans.length <= 0) {
            return false;
        }

        // Widens the range to take in every span it touches. Continuing the example, a span [1,8)
        // turns [3,5) into [1,8), so the whole span goes even though only two chars were asked
        // for.
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            startPosition = Math.min(spanStart, startPosition);
            endPosition = Math.max(spanEnd, endPosition);
        }

        startPosition = Math.max(startPosition, 0);
        endPosition = Math.min(endPosition, editable.length());
        // The delete is wrapped in a batch edit on the connection, so the editor receives it as
        // one update.
        connection.beginBatchEdit();
        editable.delete(startPosition, endPosition);
        connection.endBatchEdit();
        return true;
    }

    /**
     * Handles the delete keys; on success resets the meta state with
     * {@link MetaKeyKeyListener#adjustMetaAfterKeypress(Spannable)}.
     */
    public static boolean handleDeleteKey(@NonNull Editable editable, int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(EmojiSpanHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(editable, keyCode, event, null, EmojiSpanHelper.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        boolean handled;
        // KEYCODE_DEL (backspace) deletes backward and KEYCODE_FORWARD_DEL deletes forward; other
        // keys are not handled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                handled = deleteSpanAtCursor(editable, event, false);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                handled = deleteSpanAtCursor(editable, event, true);
                break;
            default:
                handled = false;
        }

        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }

        return false;
    }

    public static boolean hasModifierKeys(KeyEvent event) {
        Object result = PatchProxy.applyOneRefs(event, null, EmojiSpanHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // metaStateHasNoModifiers ignores lock states such as Caps Lock, so only pressed modifiers
        // count.
        return !KeyEvent.metaStateHasNoModifiers(event.getMetaState());
    }

    public static boolean isInvalidSelection(int selectionStart, int selectionEnd) {
        // -1 is what Selection returns when the text has no selection. A non-empty range also
        // counts as invalid, so callers act only at a plain cursor.
        return selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd;
    }

    public final void setEmojiSpan(@NonNull Spannable editable, Drawable drawable,
                                   String emoji, int start, int end) {
        if (PatchProxy.isSupport(EmojiSpanHelper.class)
                && PatchProxy.applyVoid(new Object[]{editable, drawable, emoji, start, end}, this, EmojiSpanHelper.class, "7")) {
            return;
        }
        EmojiSpan span = this.emojiProvider.createSpan(drawable, emoji);
        // SPAN_EXCLUSIVE_EXCLUSIVE leaves text typed at either edge of the code outside the span,
        // so the image does not grow over it.
        editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Inserts Emojis to the CharSequence and returns the modified CharSequence. The output could be same
     * as the input.
     */
    public CharSequence addEmojiSpans(@NonNull CharSequence input,
                                      @IntRange(from = 0) int start,
                                      @IntRange(from = 0) int end,
                                      @IntRange(from = 0) int maxAdds,
                                      int sizePx,
                                      @Nullable ImageLoader2 imageLoader) {
        if (PatchProxy.isSupport(EmojiSpanHelper.class)) {
            Object result = PatchProxy.apply(new Object[]{input, start, end, maxAdds, sizePx, imageLoader},
                    this, EmojiSpanHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (CharSequence) result;
            }
        }
        // A LockableSequence stays locked for the whole scan and is unlocked in the finally block,
        // even on an early return or an exception. Below it is also cast and used as a Spannable.
        boolean isLocker = input instanceof LockableSequence;
        if (isLocker) {
            ((LockableSequence) input).lock();
        }
        try {
            CharSequence output = null;
            Spannable spannable = null;
            // A spanned but not spannable input is copied right away only when it already holds
            // emoji spans in the range; otherwise the copy is made once the first emoji is found.
            if (isLocker || input instanceof Spannable) {
                // A spannable input is changed in place and is itself the output.
                output = spannable = (Spannable) input;
            } else if (input instanceof Spanned) {
                Spanned spanned = (Spanned) input;
                // Looks in [start-1, end+1] for the first EmojiSpan boundary; one at or before end
                // means emoji spans lie in the range.
                int transition = spanned.nextSpanTransition(start - 1, end + 1, EmojiSpan.class);
                if (transition <= end) {
                    output = spannable = new SpannableString(input);
                }
            }

            if (output != null) {
                // Existing emoji spans in the range are removed so their codes are matched again,
                // and the range widens to cover each of them. Example: range [5,8) with a span at
                // [2,9) becomes [2,9). A span starting exactly at end is kept but still extends
                // end.
                EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);

                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = spannable.getSpanStart(span);
                        int spanEnd = spannable.getSpanEnd(span);
                        if (spanStart != end) {
                            spannable.removeSpan(span);
                        }
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }

            // If the range is empty or starts past the text, there is nothing to scan, and the
            // input is returned as it is.
            if (start == end) {
                return input;
            }

            if (start >= input.length()) {
                return input;
            }

            // maxAdds caps the total number of emoji spans in the text, not just the new ones.
            // With maxAdds 10 and 3 spans already present, at most 7 are added. Integer.MAX_VALUE
            // means no cap and skips the count.
            if (maxAdds != Integer.MAX_VALUE &&
                    output != null) {
                maxAdds -= spannable.getSpans(0, spannable.length(), EmojiSpan.class).length;
            }

            // Matching runs on the range only, so each match offset is shifted back by start when
            // the span is set.
            final Matcher matcher = bracketMatcher(input.subSequence(start, end));
            EmojiManager2 emotionManager = EmojiManager2.getInstance();
            int count = 0;
            while (matcher.find()) {
                String emoji = matcher.group();
                // A code that neither source knows stays plain text and does not count toward
                // maxAdds.
                boolean isShow = emotionManager.hasEmoji(emoji) || (imageLoader != null && imageLoader.isAvailable(emoji));
                if (!isShow) {
                    continue;
                }

                // Once the cap is reached, the loop stops at the next code that could be shown.
                if (count >= maxAdds) {
                    break;
                }

                // The copy is made lazily, so text without any code that can be shown comes back
                // as the same object.
                if (output == null) {
                    output = spannable = new SpannableString(input);
                }

                EmojiDrawable drawable = new EmojiDrawable();

                Bitmap emojiIcon = null;
                // The image loader is tried first and the EmojiManager2 bitmap is the fallback. If
                // neither yields a bitmap, the drawable gets null.
                if (imageLoader != null && imageLoader.isAvailable(emoji)) {
                    emojiIcon = imageLoader.loadBitmap(emoji);
                }

                if (emojiIcon == null &&
                        emotionManager.hasEmoji(emoji)) {
                    emojiIcon = emotionManager.getEmojiBitmap(emoji);
                }

                // The drawable is a square, sizePx on each side.
                drawable.setBounds(0, 0, sizePx, sizePx);
                drawable.setBitmap(emojiIcon);

                setEmojiSpan(spannable, drawable, emoji, start + matcher.start(), start + matcher.end());
                count++;
            }

            // Returns the spannable (the input itself or its copy) when one was used, otherwise
            // the untouched input.
            return output == null ? input : output;
        } finally {
            if (isLocker) {
                ((LockableSequence) input).unlock();
            }
        }
    }

    /**
     * Converts a count of code points into a char offset while checking surrogate pairs;
     * INVALID_INDEX (-1) reports a bad argument or a broken pair.
     */
    public static final class CodePointUtils {
        public static final int INVALID_INDEX = -1;

        /**
         * Returns the index that lies the given number of code points before {@code from},
         * or {@link #INVALID_INDEX} on a broken surrogate pair or invalid arguments.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public static int getOffsetBackward(CharSequence text, int from, int offsetCodePoints) {
            if (PatchProxy.isSupport(CodePointUtils.class)) {
                Object result = PatchProxy.applyThreeRefs(text, from, offsetCodePoints, null, CodePointUtils.class, "1");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }

            int length = text.length();

            if (from < 0 || length < from) {
                return INVALID_INDEX;
            }

            if (offsetCodePoints < 0) {
                return INVALID_INDEX;
            }

            int offset = from;
            int codePointCount = offsetCodePoints;
            boolean isInSurrogate = false;

            // Walks left one char at a time. A low surrogate opens a pair that the next char must
            // close with a high surrogate, and a lone high surrogate fails. Example: "a" plus one
            // surrogate pair (length 3), from 3, count 1: index 2 is low, index 1 is high, the
            // count reaches 0, result 1. A count of 0 returns from unchanged.
            while (codePointCount != 0) {
                offset--;
                if (offset < 0) {
                    // Running past the start clamps the result to 0, unless the walk stopped
                    // halfway through a pair.
                    return isInSurrogate ? INVALID_INDEX : 0;
                }

                char ch = text.charAt(offset);

                if (isInSurrogate) {
                    if (Character.isHighSurrogate(ch)) {
                        codePointCount--;
                        isInSurrogate = false;
                        continue;
                    } else {
                        return INVALID_INDEX;
                    }
                }

                if (!Character.isSurrogate(ch)) {
                    codePointCount--;
                    continue;
                }

                if (Character.isHighSurrogate(ch)) {
                    return INVALID_INDEX;
                }

                isInSurrogate = true;
            }

            return offset;
        }

        /**
         * Returns the index that lies the given number of code points after {@code from},
         * or {@link #INVALID_INDEX} on a broken surrogate pair or invalid arguments.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public static int getOffsetForward(CharSequence text, int from, int offsetCodePoints) {
            if (PatchProxy.isSupport(CodePointUtils.class)) {
                Object result = PatchProxy.applyThreeRefs(text, from, offsetCodePoints, null, CodePointUtils.class, "2");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }

            int length = text.length();

            if (from < 0 || length < from) {
                return INVALID_INDEX;
            }

            if (offsetCodePoints < 0) {
                return INVALID_INDEX;
            }

            int offset = from;
            int codePointCount = offsetCodePoints;
            boolean isInSurrogate = false;

            // Mirror of the backward walk: a high surrogate opens a pair that the next char must
            // close with a low surrogate. Example: the same text, from 1, count 1: index 1 is
            // high, index 2 is low, result 3.
            while (codePointCount != 0) {
                if (offset >= length) {
                    // Running past the end clamps the result to length, unless a pair is left
                    // open.
                    return isInSurrogate ? INVALID_INDEX : length;
                }

                char ch = text.charAt(offset);

                if (isInSurrogate) {
                    if (Character.isLowSurrogate(ch)) {
                        codePointCount--;
                        offset++;
                        isInSurrogate = false;
                        continue;
                    } else {
                        return INVALID_INDEX;
                    }
                }

                if (!Character.isSurrogate(ch)) {
                    codePointCount--;
                    offset++;
                    continue;
                }

                if (Character.isLowSurrogate(ch)) {
                    return INVALID_INDEX;
                }

                offset++;
                isInSurrogate = true;
            }

            return offset;
        }
    }
}
