package com.talbetix.xiaolingtong.tool.section.chat.model;

/**
 * A key and its value, e.g. a conference member and its role.
 */
public class KV<K, V> {
    public final K key;
    public final V value;

    public KV(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
