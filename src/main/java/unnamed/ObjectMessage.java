/*
 * BaseMessage subclass typed to Object payloads. Every constructor requires a what code, and the
 * constants 0 to 2 are defined for it.
 */
package unnamed;

public class ObjectMessage extends com.telmeno.core.base.common.BaseMessage<Object> {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public ObjectMessage(int what) {
        super(what);
    }

    public ObjectMessage(int what, Object obj) {
        super(what, obj);
    }
}
