package com.syvetor.web;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The web pages' routes with their parameters (a page's `launch` passes them in the route's query): the
 * popup web dialog and the full-screen web page read them as their intent extras (the dialog's under its own keys).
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
        Map<String, Integer> pageParams = new HashMap<>();
        pageParams.put(WebPageActivity.KEY_URL, TypeKind.STRING.ordinal());
        pageParams.put(WebPageActivity.KEY_TITLE, TypeKind.STRING.ordinal());
        atlas.put(WebPageActivity.PATH, RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class,
                WebPageActivity.PATH, "web", pageParams, -1, Integer.MIN_VALUE));
    }
}
