package com.syvetor.web;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The web pages' routes with their parameters (a page's `launch` passes them in the route's query): the
 * popup web dialog reads them as its intent extras.
 */
public class WebRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> params = new HashMap<>();
        params.put(CommonDialogWebViewActivity.KEY_URL, TypeKind.STRING.ordinal());
        params.put(CommonDialogWebViewActivity.KEY_DATA, TypeKind.STRING.ordinal());
        params.put(CommonDialogWebViewActivity.KEY_USE_POST, TypeKind.BOOLEAN.ordinal());
        params.put(CommonDialogWebViewActivity.KEY_WITH_HEAD, TypeKind.BOOLEAN.ordinal());
        atlas.put(CommonDialogWebViewActivity.PATH, RouteMeta.build(RouteType.ACTIVITY, CommonDialogWebViewActivity.class,
                CommonDialogWebViewActivity.PATH, "web", params, -1, Integer.MIN_VALUE));
    }
}
