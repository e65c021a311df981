/*
 * Maps numeric result codes to localized text looked up through AppEnvironment.getString with ids
 * from StringIds.
 */
package app.errors;

import app.context.AppEnvironment;
import app.resource.StringIds;

public final class ErrorMessages {

    public static final ErrorMessages INSTANCE = new ErrorMessages();

    private ErrorMessages() {
    }

    /**
     * Returns the success text for 0 and an empty string for -1 and for any code without a mapped
     * message. The nested switches cover 40002 to 40004, 40006 to 40007 and 40009 to 40013, so
     * 40005 and 40008 fall through every level to the empty string. Example: 40010 misses the
     * first switch, misses 40006 and 40007 in the second, and matches in the third, giving the
     * network error text.
     */
    public final String getErrorMessage(int code) {
        String string;
        // -1 is tested before 0 and yields an empty string, the same result as an unmapped code.
        if (code != -1) {
            if (code != 0) {
                switch (code) {
                    case 40002:
                        string = AppEnvironment.getString(StringIds.http_error_cast_limited_existed_str);
                        break;
                    case 40003:
                        string = AppEnvironment.getString(StringIds.http_error_server_ip_incorrect_str);
                        break;
                    case 40004:
                        string = AppEnvironment.getString(StringIds.http_error_server_port_incorrect_str);
                        break;
                    default:
                        switch (code) {
                            case 40006:
                                string = AppEnvironment.getString(StringIds.http_error_mapping_code_failed_str);
                                break;
                            case 40007:
                                string = AppEnvironment.getString(StringIds.http_error_refuse_screen_or_share_str);
                                break;
                            default:
                                switch (code) {
                                    case 40009:
                                        string = AppEnvironment.getString(StringIds.http_error_client_abnormal_str);
                                        break;
                                    case 40010:
                                        string = AppEnvironment.getString(StringIds.http_error_network_error_str);
                                        break;
                                    case 40011:
                                        string = AppEnvironment.getString(StringIds.http_error_client_version_not_support_str);
                                        break;
                                    case 40012:
                                        string = AppEnvironment.getString(StringIds.http_error_server_version_not_support_str);
                                        break;
                                    case 40013:
                                        string = AppEnvironment.getString(StringIds.http_error_ip_map_code_error_str);
                                        break;
                                    default:
                                        string = "";
                                        break;
                                }
                        }
                }
            } else
                string = AppEnvironment.getString(StringIds.http_success_str);
        } else string = "";
        return string;
    }
}
