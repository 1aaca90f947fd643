package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * Lets through only the properties that the given class declares itself (not those of its bases).
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Class<?> type;

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        try {
            type.getDeclaredField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
