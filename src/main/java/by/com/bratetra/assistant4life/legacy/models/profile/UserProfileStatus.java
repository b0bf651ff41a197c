package by.com.bratetra.assistant4life.legacy.models.profile;

import by.com.bratetra.assistant4life.legacy.AppLog;

/**
 * The contract status of the profile. The print method only logs it.
 */
public class UserProfileStatus {

    private static final String TAG = UserProfileStatus.class.getSimpleName();

    private String name;

    public String getName() {
        return name;
    }

    public void printUserProfileStatus() {
        AppLog.log(TAG, "status: " + getName());
    }

}
