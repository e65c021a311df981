package app.cast.session;

/**
 * Keeps one process-wide cast code string, starting empty, which the setter replaces with whatever
 * it is given.
 */
public final class CastCodeHolder {

    public final static CastCodeHolder instance = new CastCodeHolder();
    private CastCodeHolder(){

    }

    private static String code = "";

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
