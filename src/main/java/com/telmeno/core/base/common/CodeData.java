package com.telmeno.core.base.common;

/**
 * A result code with the object that goes with it.
 */
public class CodeData<T> {
    protected int code;
    protected T data;

    public CodeData(int code) {
        this.code = code;
    }

    public CodeData(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
