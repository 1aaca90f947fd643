package com.syvetor.business.push;

public class PushIdList extends unnamed.TypedValue<String> {
    public final static int DEFAULT_CAPACITY = 1;

    public PushIdList() {
    }

    public PushIdList(int capacity) {
        super(capacity);
    }
}
