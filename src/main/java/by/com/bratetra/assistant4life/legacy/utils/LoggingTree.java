/*
 * Timber tree that drops verbose and debug messages and sends every other message to Crashlytics,
 * also recording any attached throwable as a non-fatal exception.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

public class LoggingTree extends timber.log.Timber.Tree {

    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        Crashlytics.log(priority, tag, message);

        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
