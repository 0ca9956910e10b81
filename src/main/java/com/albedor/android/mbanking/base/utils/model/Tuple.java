package com.albedor.android.mbanking.base.utils.model;

import java.io.Serializable;

/**
 * A key with the value shown for it, e.g. an option of a picker; it shows as its value.
 */
public class Tuple<K, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final K key;
    private final V value;

    public Tuple(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
