/*
 * Holds a server response's flags and error strings and turns them into text for display. The
 * error and message getters return an empty string in place of null. The description getters fall
 * back to a fixed Russian message when no text is present. getReadableError maps a set of password
 * and one-time-code error codes to fixed Russian messages and leaves the description for any other
 * code.
 */
package by.com.bratetra.assistant4life.legacy;

public class APIResponse {
    private static final String TAG = "APIResponse";

    private boolean result;
    private boolean success;
    private String  error;
    private String  error_description;
    private String  message;

    /**
     * Returns the same field as isSuccess.
     */
    public boolean getSuccess() { return success; }

    public boolean isSuccess() {
        return success;
    }

    public boolean isResult() { return result; }

    public String getError() {
        // Returning an empty string instead of null lets getReadableError switch on the result; a
        // switch on a null string throws NullPointerException.
        return error == null ? "" : error;
    }

    public String getErrorDescription() {
        // Falls back in order: error_description, then message, then the fixed text. For example,
        // a null description with a message of "x" gives "x".
        return error_description != null ? error_description : message != null ? message : "Неизвестная ошибка";

    }

    public String getMessage() { return message == null ? "" : message; }

    public static final String INVALID_GRANT                         = "invalid_grant";
    public static final String UNAUTHORIZED                          = "unauthorized";
    public static final String INVALID_TOKEN                         = "invalid_token";
    public static final String INVALID_REFRESH_TOKEN                 = "Invalid refresh token";
    public static final String BAD_CREDENTIALS                       = "Bad credentials";
    public static final String AMOUNT_IS_MORE_THAN_ALLOWED_ON_PERIOD = "AMOUNT_IS_MORE_THAN_ALLOWED_ON_PERIOD";
    public static final String MSISDN_IS_INVALID                     = "MSISDN_IS_INVALID";
    public static final String MSISDN_IS_NOT_IN_ACTIVE_STATE         = "MSISDN_IS_NOT_IN_ACTIVE_STATE";
    public static final String IS_NOT_INDIVIDUAL_PREPAID             = "IS_NOT_INDIVIDUAL_PREPAID";
    public static final String NOT_ENOUGH_MONEY                      = "NOT_ENOUGH_MONEY";
    public static final String INCORRECT_TARIFF_FOR_SERVICE          = "INCORRECT_TARIFF_FOR_SERVICE";
    public static final String ACCESS_DENIED                         = "Access is denied";
    public static final String MLLS_WITHOUT_PROFILE                  = "You cannot access with source without a profile";
    public static final String MLLS_NOT_IN_CLUB                      = "You cannot access with source without a profile";
    public static final String NO_INVITES                            = "no invites";

    public String getReadableError() {
        // Unlike getErrorDescription, this default skips message. A null description with a
        // message of "x" still gives the fixed text.
        String error = error_description != null ? error_description : "Неизвестная ошибка";
        // Codes not listed here, including the empty string returned for a null error, keep the
        // default chosen above.
        switch (getError()) {
            case "PASS_ERR_1":
                error = "Минимальная длина пароля 6 символов.";
                break;
            case "PASS_ERR_2":
                error = "Максимальная длина пароля 31 символ.";
                break;
            case "PASS_ERR_3":
                error = "В пароле должна быть хотя бы одна маленькая латинская буква.";
                break;
            case "PASS_ERR_4":
                error = "В пароле должна быть хотя бы одна большая латинская буква.";
                break;
            case "PASS_ERR_5":
                error = "В пароле должна быть хотя бы одна цифра.";
                break;
            case "PASS_ERR_6":
                error = "Не хватает хотя бы одного спецсимвола.";
                break;
            case "PASS_ERR_7":
                error = "Не удалось отправить пароль. Запросите пароль повторно.";
                break;
            case "PASS_ERR_8":
                error = "Мы уже отправили вам 5 паролей. Попробуйте снова через 30 минут.";
                break;
            // Both codes fall through to the same message.
            case "OTP_ERR_1":
            case "OTP_ERR_2":
                error = "Код недействителен. Запросите новый код.";
                break;
            case "OTP_ERR_3":
                error = "Не удалось выслать код. Запросите код повторно.";
                break;
        }

        return error;
    }
}
