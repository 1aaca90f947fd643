/*
 * Pairs an integer code with a String payload via CodeData<String>; TYPE_ONE names code 1.
 */
package unnamed;

import com.telmeno.core.base.common.CodeData;

public class StringResultCode extends CodeData<String> {
    public static final int TYPE_ONE = 1;

    public StringResultCode(int code, String object) {
        super(code, object);
    }
}
