/*
 * Path, extras and flags for one navigation; AppRouter hands all three to ARouter.
 */
package app.res2.router

import android.os.Bundle

/**
 * 路由请求：路径、附加参数与Intent flags
 */
class RouteRequest private constructor(val path: String, val extras: Bundle, val flags: Int) {

    class Builder {
        private var path = ""
        private val extras = Bundle()
        private var flags = 0

        fun path(path: String) = apply { this.path = path }
        fun extra(key: String, value: String?) = apply { extras.putString(key, value) }
        fun withFlags(flags: Int) = apply { this.flags = flags }
        /**
         * The built request shares the Builder's Bundle, so extras added after build still reach
         * it.
         */
        fun build() = RouteRequest(path, extras, flags)
    }
}
