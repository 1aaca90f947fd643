package com.telmeno.core.base.common;

/**
 * A message of a kind ({@code what}) that carries an object.
 */
public class BaseMessage<T> {
    protected int what;
    protected T obj;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, T obj) {
        this.what = what;
        this.obj = obj;
    }
}
