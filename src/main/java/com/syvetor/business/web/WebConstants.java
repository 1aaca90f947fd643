/*
 * Holds string keys for URLs, web pages and scripts, plus four integer levels, as constants in
 * nested interfaces. Each string comes from a StringDecoder.decode call that runs when its nested
 * interface is first initialized. Because of that, the strings are not compile-time constants:
 * they cannot serve as switch case labels or annotation values, and callers read them at run time.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {

    /**
     * Three URL-related keys, each decoded once on first access to this interface.
     */
    interface UrlKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Thirteen web keys, keyA through keyM, each built by its own decode call.
     */
    interface WebKeys {
        String keyA = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three script keys, initialized the same way as the other string keys.
     */
    interface ScriptKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Unlike the string keys, these are compile-time constants, so callers inline them; changing a
     * value means recompiling every user.
     */
    interface Levels {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
    }
}
