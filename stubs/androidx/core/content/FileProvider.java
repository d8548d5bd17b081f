// Stand-in for androidx FileProvider: serves files under getFilesDir() as content://authority/files/...
// and under the external storage directory as content://authority/external/...
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class FileProvider extends ContentProvider {

    // getPathStrategy
    public static Paths a(Context context, String authority) {
        return new Paths(authority, canonical(context.getFilesDir()), canonical(Environment.getExternalStorageDirectory()));
    }

    public static class Paths {
        private final String authority;
        private final String[] names = {"files", "external"};
        private final String[] roots;

        Paths(String authority, String... roots) {
            this.authority = authority;
            this.roots = roots;
        }

        // getUriForFile
        public Uri b(File file) {
            String path = canonical(file);
            for (int i = 0; i < roots.length; i++) {
                if (path.startsWith(roots[i] + "/")) {
                    return Uri.parse("content://" + authority + "/" + names[i] + "/"
                            + Uri.encode(path.substring(roots[i].length() + 1), "/"));
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }

        // getFileForUri
        File c(Uri uri) {
            List<String> segments = uri.getPathSegments();
            for (int i = 0; i < roots.length; i++) {
                if (!segments.isEmpty() && names[i].equals(segments.get(0))) {
                    String path = canonical(new File(roots[i], String.join("/", segments.subList(1, segments.size()))));
                    if (!path.startsWith(roots[i] + "/")) {
                        throw new SecurityException("Resolved path jumped beyond configured root");
                    }
                    return new File(path);
                }
            }
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) {
        return a(getContext(), uri.getAuthority()).c(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.newRow().add(OpenableColumns.DISPLAY_NAME, file.getName()).add(OpenableColumns.SIZE, file.length());
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
