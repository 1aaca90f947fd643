/*
 * A box for one value, which subclasses can read and replace.
 */
package com.telmeno.core.base.common;

/**
 * Holds one value.
 */
public class ValueHolder<T> {
    protected T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
