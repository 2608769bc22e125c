package pelmeto;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCalendarParams;

import java.util.TimeZone;

/**
 * Events in the device calendar for web pages: add one to the first calendar, look one up, delete
 * one. Days are epoch milliseconds; the event uri is the calendar provider's events table.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** Adds the event to the first calendar; its id, or null when there is no calendar or it failed. */
    @Nullable
    public static String addEvent(Context context, JsCalendarParams.CalendarEvent event, String calendarUri) {
        if (context == null || event == null || TextUtils.isEmpty(event.mStartDay)) {
            return null;
        }
        long calendarId = firstCalendarId(context.getContentResolver());
        if (calendarId < 0) {
            return null;
        }
        long start;
        long end;
        try {
            start = Long.parseLong(event.mStartDay);
            end = TextUtils.isEmpty(event.mEndDay) ? start : Long.parseLong(event.mEndDay);
        } catch (NumberFormatException e) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, event.mTitle);
        values.put(CalendarContract.Events.DESCRIPTION, event.mDescription);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri inserted = context.getContentResolver().insert(Uri.parse(calendarUri), values);
        return inserted == null ? null : String.valueOf(ContentUris.parseId(inserted));
    }

    /** True when the event is there and, for a positive endDay, still ends no later than it. */
    public static boolean eventExists(Context context, String eventId, String calendarUri, long endDay) {
        if (context == null || TextUtils.isEmpty(eventId)) {
            return false;
        }
        String selection = CalendarContract.Events._ID + " = ?";
        String[] args = {eventId};
        if (endDay > 0) {
            selection += " AND " + CalendarContract.Events.DTEND + " <= ?";
            args = new String[]{eventId, String.valueOf(endDay)};
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(calendarUri),
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /** Deletes the event if it ends no later than endDay; the number of rows deleted. */
    public static int deleteEventRange(Context context, long eventId, long endDay, String calendarUri) {
        if (context == null) {
            return 0;
        }
        return context.getContentResolver().delete(Uri.parse(calendarUri),
                CalendarContract.Events._ID + " = ? AND " + CalendarContract.Events.DTEND + " <= ?",
                new String[]{String.valueOf(eventId), String.valueOf(endDay)});
    }

    /** Deletes the event; the number of rows deleted. */
    public static int deleteEvent(Context context, long eventId) {
        if (context == null) {
            return 0;
        }
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        return context.getContentResolver().delete(uri, null, null);
    }

    private static long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
