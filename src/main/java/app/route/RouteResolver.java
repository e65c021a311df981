package app.route;

import c.b.a.a.b.c_2;

import com.alibaba.android.arouter.facade.Postcard;

public final class RouteResolver {
    public static final RouteResolver INSTANCE = new RouteResolver();

    /**
     * Maps a route path to its destination class. It returns whatever the postcard holds once its
     * route info has been completed.
     */
    public final Class<?> resolveClass(String path) {
        Postcard postcard = c.b.a.a.d.a.c().a(path);
        // complete the postcard's route info so its destination is set
        c_2.b(postcard);
        // This is read only after the postcard has been completed, so the destination is set.
        Class<?> routeActivityClass = postcard.getDestination();
        return routeActivityClass;
    }

    private RouteResolver() {
    }
}
