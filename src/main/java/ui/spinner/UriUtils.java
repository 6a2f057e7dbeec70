/*
 * Handles three kinds of Uri. Document Uris are matched by provider authority, content Uris are
 * looked up through their _data column, and file Uris give their own path. Each lookup that finds
 * nothing yields null, so callers must handle null.
 */
package ui.spinner;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

// Turns a picked Uri into a file-system path, or null when it has none.
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && id.startsWith("primary:")) {
                // The id primary:Download/a.txt, for example, loses its 8-character primary:
                // prefix and yields <external root>/Download/a.txt; ids for other volumes fall
                // through to null.
                return Environment.getExternalStorageDirectory().getPath() + "/" + id.substring(8);
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // The downloads document id must be numeric here; any other id makes
                // Long.parseLong throw NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids are "<type>:<id>"; the files table holds every type.
                return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{id.substring(id.indexOf(':') + 1)});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Only the _data column is requested. A null cursor or an empty result yields null, and
        // finally closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
