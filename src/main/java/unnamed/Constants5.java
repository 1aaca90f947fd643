/*
 * Groups four string constants under Keys. Interface fields are implicitly public static final,
 * and each is decoded once, when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 参数常量编码接口
 */
public interface Constants5 {

    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
