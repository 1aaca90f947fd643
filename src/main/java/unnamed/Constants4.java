/*
 * Holds decoded string constants in two nested interfaces, Keys and Settings2, each with a Nested
 * sub-interface. Every value is computed once, when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants4 {
    interface Keys {
		public static final String name = StringDecoder.decode(new byte[]{}, new byte[]{});

		public interface Nested {
			public static final String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Settings2 {
		public static final String name = StringDecoder.decode(new byte[]{}, new byte[]{});

		public interface Nested {
			public static final String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
