/*
 * Plain row object for kwai_key_value: KeyValueDao reads and writes its four fields by column
 * position and fills in the id after an insert. A null id marks a row not yet saved.
 */
package com.kwai.imsdk.internal.entity;

/** A stored key/value pair of the IM database; the type tells which kind of value it is. */
public class KeyValue {
    private Long id;
    private String key;
    private String value;
    private int type;

    public KeyValue() {
    }

    /**
     * Arguments run in column order (id, key, value, type). KeyValueDao.readEntity builds each
     * loaded entity through this constructor.
     */
    public KeyValue(Long id, String key, String value, int type) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public KeyValue(String key, String value, int type) {
        this(null, key, value, type);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
