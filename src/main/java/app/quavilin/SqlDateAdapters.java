/*
 * Probes once, at class load, whether java.sql.Date can be loaded and, if so, fills static fields
 * with Gson date types that build java.sql.Date and Timestamp values from a java.util.Date's
 * milliseconds, plus Gson's factories for SQL date, time and timestamp. When the probe fails every
 * adapter field stays null, so callers must check SQL_SUPPORTED or test the fields for null.
 */
package app.quavilin;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlDateTypeAdapter;
import com.google.gson.internal.sql.SqlTimeTypeAdapter;
import com.google.gson.internal.sql.SqlTimestampTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

import typeadapter.TypeAdapterHolder;

public final class SqlDateAdapters {
    public static final boolean SQL_SUPPORTED;
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> utilDateAdapter;
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> timestampDateAdapter;
    public static TypeAdapterHolder sqlDateAdapter;
    public static TypeAdapterHolder sqlTimeAdapter;
    public static TypeAdapterHolder sqlTimestampAdapter;

    static {
        boolean sqlSupport;
        try {
            // ClassNotFoundException here means the runtime lacks the java.sql types, and nothing
            // below references them in that case.
            Class.forName("java.sql.Date");
            sqlSupport = true;
        } catch (ClassNotFoundException exc) {
            sqlSupport = false;
        }
        SQL_SUPPORTED = sqlSupport;

        TypeAdapterHolder sqlDate = null;
        TypeAdapterHolder sqlTime = null;
        TypeAdapterHolder sqlTimestamp = null;
        // Built in locals and copied to the fields at the end, so each field is written exactly
        // once, either with an adapter or with null.
        DefaultDateTypeAdapter.DateType<? extends Date> utilDate = null;
        DefaultDateTypeAdapter.DateType<? extends java.util.Date> timestampDate = null;

        if (sqlSupport) {
            // Despite the field name, this date type produces java.sql.Date; conversion keeps only
            // the epoch milliseconds from getTime().
            utilDate = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override public Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampDate = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override public Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            sqlDate = SqlDateTypeAdapter.FACTORY;
            sqlTime = SqlTimeTypeAdapter.FACTORY;
            sqlTimestamp = SqlTimestampTypeAdapter.FACTORY;
        }
        utilDateAdapter = utilDate;
        timestampDateAdapter = timestampDate;
        sqlDateAdapter = sqlDate;
        sqlTimeAdapter = sqlTime;
        sqlTimestampAdapter = sqlTimestamp;
    }
}
