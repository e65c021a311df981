/*
 * Response envelope whose code and message fields Gson fills from the JSON body.
 */
package app.market.api.model;

public final class ApiResponse<T> {
    private int code;
    private String message;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
