package unnamed;

import java.util.ArrayList;

/**
 * A list of values of one type (PushIdList).
 */
public class TypedValue<T> extends ArrayList<T> {
    public TypedValue() {
    }

    public TypedValue(int capacity) {
        super(capacity);
    }
}
