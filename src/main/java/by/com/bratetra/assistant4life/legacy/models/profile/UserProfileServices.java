/*
 * Wraps one service code string, fixed at construction with no setter, and can write it to the app
 * log under the class tag.
 */
package by.com.bratetra.assistant4life.legacy.models.profile;

import by.com.bratetra.assistant4life.legacy.AppLog;

public class UserProfileServices {

    private static final String TAG = UserProfileServices.class.getSimpleName();

    private String code;

    public UserProfileServices(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void printUserProfileServices() {
        AppLog.log(TAG, "code: " + getCode());
    }

}
