package android.support.v4.content;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for support-v4's FileProvider, which the served support-v4 r7 lacks: gives the
 * content:// address of a file under the given authority.
 */
public class FileProvider {
    /**
     * Uses only the file name; the support library's FileProvider maps configured roots and throws
     * for files outside them.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .appendPath(file.getName()).build();
    }
}
