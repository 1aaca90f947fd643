/*
 * Groups shared constants: ten string keys that StringDecoder.decode computes once when the Keys
 * interface initializes, and three integer levels ordered from low to high.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 常量
 */
public interface Constants2 {

    /**
     * Each key is computed at class initialization, so its value stays fixed for the life of the
     * process and the decoding cost is paid once.
     */
    interface Keys {

        String KEY_1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_2 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_4 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_5 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_6 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_7 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_8 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_9 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_10 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    interface Level {

        /**
         * The levels are the ordered integers 0, 1 and 2, so callers can compare them numerically,
         * for example LEVEL_HIGH > LEVEL_MEDIUM.
         */
        int LEVEL_LOW = 0;
        int LEVEL_MEDIUM = 1;
        int LEVEL_HIGH = 2;
    }
}
