/*
 * Converts incoming cell records and timed samples into LocationRecord items, then passes them,
 * along with key lookups, to the LocationStore singleton. Cell records become CellRecord, keyed by
 * pack(lac, cid) with the signal as value. Samples become TimedValue, keyed by timestamp. Every
 * public entry point is static synchronized on LocationCache, so conversions and store calls from
 * different threads run one at a time.
 */
package app.location;

import com.welbelio.d0_2;
import com.welbelio.dr;
import com.welbelio.ds_2;
import com.welbelio.dt_2;
import com.welbelio.du_2;
import com.welbelio.dv_2;

import java.util.ArrayList;
import java.util.List;

public final class LocationCache {
    // ================= Data Containers =================

    public static final class TimedValue implements LocationRecord {
        public long timestamp;
        public int value;

        public TimedValue(long ts, int v) {
            this.timestamp = ts;
            this.value = v;
        }

        @Override public final long key() { return timestamp; }
        @Override public final int value() { return value; }
    }

    public static final class CellRecord implements LocationRecord {
        public int lac;
        public int cid;
        public int signal;

        public CellRecord(int lac, int cid, int signal) {
            this.lac = lac;
            this.cid = cid;
            this.signal = signal;
        }

        @Override
        public final long key() {
            return pack(this.lac, this.cid);
        }

        @Override
        public final int value() {
            return this.signal;
        }
    }

    // ================= Public Interface =================

    public static synchronized short lookupShort(long timestamp) {
        return LocationStore.getInstance().lookupShort(timestamp);
    }

    public static synchronized short lookupShortKey(long cellKey) {
        return LocationStore.getInstance().lookupShortKey(cellKey);
    }

    public static synchronized void storeRecords(List<dr> records) {
        // Null or empty input returns early without touching the store.
        if (records == null || records.isEmpty()) return;

        List<LocationRecord> items = new ArrayList<>(records.size());

        // Record kinds other than the four checked are dropped silently. The ds_2 branch reads
        // fields k and l for the key, where the other branches read j and k.
        for (dr rec : records) {
            if (rec instanceof dt_2) {
                dt_2 r = (dt_2) rec;
                items.add(new CellRecord(r.j, r.k, r.c));
            } else if (rec instanceof du_2) {
                du_2 r = (du_2) rec;
                items.add(new CellRecord(r.j, r.k, r.c));
            } else if (rec instanceof dv_2) {
                dv_2 r = (dv_2) rec;
                items.add(new CellRecord(r.j, r.k, r.c));
            } else if (rec instanceof ds_2) {
                ds_2 r = (ds_2) rec;
                items.add(new CellRecord(r.k, r.l, r.c));
            }
        }

        LocationStore.getInstance().storeRecords(items);
    }

    public static synchronized void storeSamples(List<d0_2> samples) {
        if (samples == null || samples.isEmpty()) return;

        List<LocationRecord> items = new ArrayList<>(samples.size());
        for (d0_2 s : samples) {
            items.add(new TimedValue(s.a, s.c));
        }

        LocationStore.getInstance().storeSamples(items);
    }

    // Packs the first value into the high 32 bits and the second into the low 32 bits.
    public static long pack(int lac, int cid) {
        // Masking each int to 32 bits stops a negative cid from sign-extending over the lac bits:
        // pack(1, -1) gives 0x00000001FFFFFFFF, and pack(1, 2) gives 4294967298.
        return ((((long) lac) & 4294967295L) << 32) | (((long) cid) & 4294967295L);
    }
}
