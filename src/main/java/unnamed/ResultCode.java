/*
 * Integer result code built on CodeData, with three named codes 1 to 3.
 */
package unnamed;

import com.telmeno.core.base.common.CodeData;

public class ResultCode extends CodeData {
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public ResultCode(int code) {
        super(code);
    }
}
