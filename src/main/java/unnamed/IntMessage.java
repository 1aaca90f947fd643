/*
 * Thin BaseMessage subclass whose constructors pass a what code, and an optional payload, straight
 * to the parent; it defines three int constants for what values.
 */
package unnamed;

public class IntMessage extends com.telmeno.core.base.common.BaseMessage {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public IntMessage() {
    }

    public IntMessage(int what) {
        super(what);
    }

    public IntMessage(int what, Object obj) {
        super(what, obj);
    }
}
