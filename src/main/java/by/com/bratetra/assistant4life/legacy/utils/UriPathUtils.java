/*
 * Turns a content or file Uri into a filesystem path string, or null when no path is found.
 * Document Uris from the external storage, downloads and media providers each take their own
 * branch; other content Uris are queried directly for their _data column through getDataColumn,
 * and file Uris return their path part.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.File;

public class UriPathUtils {

    public static String getPath(Uri contentUri, Context context) {
        // DocumentsContract exists from API 19, so older devices go straight to the scheme checks.
        boolean isKitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitkat && DocumentsContract.isDocumentUri(context, contentUri)) {

            if (isExternalStorageDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                // A document id has the form volume:path, e.g. "primary:Download/a.txt" gives type
                // "primary" and path "Download/a.txt".
                String[] split = docId.split(":");
                String type = split[0];

                // One directory per storage volume, with the primary one first.
                File[] fileList = ContextCompat.getExternalFilesDirs(context, null);

                if (fileList.length == 1) { // devices with 1 storage
                    return Environment.getExternalStorageDirectory() + "/" + split[1];

                } else if ("primary".equalsIgnoreCase(type)) {
                    String path = fileList[0].getPath();
                    // Splitting an app directory such as
                    // "/storage/emulated/0/Android/data/x/files" at "Android" leaves the volume
                    // root "/storage/emulated/0/", to which the path is appended.
                    String[] pathSegment = path.split("Android");
                    return pathSegment[0] + split[1];

                } else { // secondary storage
                    String path = fileList[1].getPath();
                    String[] pathSegment = path.split("Android");
                    return pathSegment[0] + split[1];
                }


            } else if (isDownloadsDocument(contentUri)) {
                String id = DocumentsContract.getDocumentId(contentUri);
                final Uri uri;
                try {
                    // A numeric id is appended to the public downloads Uri and that row's _data
                    // column is read.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(uri, null, null, context);
                } catch (NumberFormatException e) {
                    // A non-numeric id throws, and the second colon-separated part of the id is
                    // returned instead.
                    return id.split(":")[1];
                }
            } else if (isMediaDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri2 = null;
                // The id's type picks the MediaStore collection; any other type gives null.
                if ("image".equals(type)) {
                    contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri2 == null) {
                    return null;
                }

                String selection = "_id=?";
                // The part after the colon is the row id matched by the _id selection.
                String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(contentUri2, selection, selectionArgs, context);
            }
        } else {

            if ("content".equalsIgnoreCase(contentUri.getScheme()))
                return getDataColumn(contentUri, null, null, context);

            else if ("file".equalsIgnoreCase(contentUri.getScheme()))
                return contentUri.getPath();
        }
        // Reached for documents from other authorities and for schemes other than content and
        // file.
        return null;
    }


    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column of the first matching row, or returns null when the query gives no
     * cursor or no rows; the cursor is closed in finally even if the read throws.
     */
    public static String getDataColumn(Uri uri, String selection, String[] selectionArgs, Context context) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());

    }
}
