package unnamed;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The route paths of the app's services by their interface, from the provider tables ARouter's compiler
 * generates (the Application registers them): RouterServices looks its services up by type.
 */
public final class RouteIndex {
    private static final Map<String, String> PATHS = new HashMap<>();

    private RouteIndex() {
    }

    public static synchronized void addProviders(IProviderGroup providerGroup) {
        Map<String, RouteMeta> providers = new HashMap<>();
        providerGroup.loadInto(providers);
        for (Map.Entry<String, RouteMeta> entry : providers.entrySet()) {
            PATHS.put(entry.getKey(), entry.getValue().getPath());
        }
    }

    /** the route path of the service implementing the type, null when none is registered */
    public static synchronized String pathOf(Class<?> type) {
        return PATHS.get(type.getName());
    }
}
