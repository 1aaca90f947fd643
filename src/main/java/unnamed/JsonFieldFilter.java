/*
 * A fastjson PropertyFilter that keeps only properties named like fields the given class declares
 * itself. Inherited fields are left out, because getDeclaredFields does not return them.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps in a JSON only the properties a class declares itself.
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Set<String> names = new HashSet<>();

    public JsonFieldFilter(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            names.add(field.getName());
        }
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return names.contains(name);
    }
}
