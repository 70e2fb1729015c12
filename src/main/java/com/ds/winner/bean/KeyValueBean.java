package com.ds.winner.bean;

/**
 * One row of a key/value list on the detail screens. A row made from a description alone has no
 * key or value and shows the description (HTML) instead.
 */
public class KeyValueBean {

    public String key;
    public String value;
    public String desc;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueBean(String desc) {
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
