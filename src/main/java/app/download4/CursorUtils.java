/*
 * Builds relative cursor moves and position tests from getPosition, getCount and moveToPosition
 * alone. Position -1 means before the first row, and getCount() means after the last row.
 */
package app.download4;

public final class CursorUtils {

  public static boolean moveToPrevious(PositionalCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }

  public static boolean moveToNext(PositionalCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  public static boolean moveToFirst(PositionalCursor cursor) {
    return cursor.moveToPosition(0);
  }

  public static boolean moveToLast(PositionalCursor cursor) {
    // Example: with 3 rows this moves to position 2; with 0 rows it asks for position -1.
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  public static boolean isBeforeFirst(PositionalCursor cursor) {
    // An empty cursor counts as both before the first row and after the last.
    if (cursor.getCount() == 0) {
      return true;
    }
    return cursor.getPosition() == -1;
  }

  public static boolean isAfterLast(PositionalCursor cursor) {
    if (cursor.getCount() == 0) {
      return true;
    }
    return cursor.getPosition() == cursor.getCount();
  }

  public static boolean isFirst(PositionalCursor cursor) {
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  public static boolean isLast(PositionalCursor cursor) {
    int cnt = cursor.getCount();
    return cursor.getPosition() == (cnt - 1) && cnt != 0;
  }
}
