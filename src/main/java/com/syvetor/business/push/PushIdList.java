/*
 * ArrayList of push id strings, with an extra constructor that takes an initial capacity.
 */
package com.syvetor.business.push;

import java.util.ArrayList;

public class PushIdList extends ArrayList<String> {
    public final static int DEFAULT_CAPACITY = 1;

    public PushIdList() {
    }

    public PushIdList(int capacity) {
        super(capacity);
    }
}
