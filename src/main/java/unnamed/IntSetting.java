/*
 * Wraps an int in ValueHolder; VALUE_1 and VALUE_2 name two constant int values.
 */
package unnamed;

import com.telmeno.core.base.common.ValueHolder;

public class IntSetting extends ValueHolder<Integer> {
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;

    public IntSetting(int i) {
        super(i);
    }
}
