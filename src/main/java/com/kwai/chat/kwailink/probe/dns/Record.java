package com.kwai.chat.kwailink.probe.dns;

/** One answer record of a DNS lookup. */
public class Record {
    /** The address (A/AAAA) or text (CNAME/TXT) of the answer. */
    public final String value;
    /** One of RecordType's values. */
    public final int recordType;
    /** Time to live in seconds. */
    public final long ttl;
    /** When the answer was received, System.currentTimeMillis. */
    public final long timestamp;

    public Record(String value, int recordType, long ttl, long timestamp) {
        this.value = value;
        this.recordType = recordType;
        this.ttl = ttl;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "Record{value=" + value + ", recordType=" + recordType + ", ttl=" + ttl
                + ", timestamp=" + timestamp + "}";
    }
}
