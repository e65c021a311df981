/*
 * Looks up the class registered with ARouter for a route path. It builds a postcard, has
 * LogisticsCenter fill in its route data, and returns the postcard's destination.
 */
package app.route;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.Postcard;

public final class RouteResolver {
    public static final RouteResolver INSTANCE = new RouteResolver();

    public final Class<?> resolveClass(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // complete the postcard's route info so its destination is set
        LogisticsCenter.completion(postcard);
        Class<?> routeActivityClass = postcard.getDestination();
        return routeActivityClass;
    }

    private RouteResolver() {
    }
}
