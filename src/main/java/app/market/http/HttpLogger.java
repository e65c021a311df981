/*
 * Sends each OkHttp logging line to the debug log under tag Cast.J.Http, prefixed with "OkHttp
 * Message:".
 */
package app.market.http;

import app.log.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public final void log(String message) {
        Logger.debug("Cast.J.Http", "OkHttp Message:" + message);
    }

    private HttpLogger() {

    }

    public static final HttpLogger INSTANCE = new HttpLogger();
}
