/*
 * Builds a "tel:" URI from a phone number and starts an immediate call activity through the given
 * context.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {


    public static void dial(ContextWrapper contextWrapper, String phoneNumber) {
        // Trims surrounding whitespace before adding the scheme, so " 123 " becomes "tel:123".
        startCall(contextWrapper, Uri.parse("tel:" + phoneNumber.trim()));
    }


    protected static void startCall(ContextWrapper contextWrapper, Uri uri) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the call screen.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        contextWrapper.startActivity(callIntent);
    }

}
