package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media store: a picture read by its address is that picture, decoded from what the
 * address opens, as the platform does (Robolectric's own answers a blank 100x100 bitmap).
 */
@Implements(MediaStore.Images.Media.class)
public class PictureStore {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri url) throws IOException {
        try (InputStream in = resolver.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
