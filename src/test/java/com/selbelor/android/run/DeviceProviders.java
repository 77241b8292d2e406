/*
 * Test-side content providers that keep what the app writes and answer its reads from that. Each
 * table provider owns an in-memory SQLite database created in onCreate. It maps a URI to a table,
 * adds any missing column named in a projection or in written values, and treats a numeric last
 * path segment as the row id. It also tells the resolver after each write. MediaStore and Contacts
 * build their tables and views on top of that base, while OtherAppFiles has no database and maps
 * the URI path straight onto a file on disk.
 */
package com.selbelor.android.run;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The host's part, test side: plain stand-ins for the system providers that Robolectric lacks and that the
 * app's jobs read or write (the media store, the contacts), and the provider of "another app" whose files
 * are shared into the app. Each stores what it is given (an in-memory SQLite database) and answers queries
 * from it; no rows are canned.
 */
final class DeviceProviders {

    /**
     * Only a holder for the nested providers, so it is never instantiated.
     */
    private DeviceProviders() {
    }

    /** A table store: one table per kind, columns added as values arrive. */
    abstract static class TableProvider extends ContentProvider {
        /**
         * Null until onCreate runs; subclasses call super.onCreate first and only then create
         * their tables, since SQLiteDatabase.create(null) gives an in-memory database that starts
         * empty.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            return true;
        }

        /** The table that a URI names, or null. */
        abstract String table(Uri uri);

        void ensureColumns(String table, Iterable<String> columns) {
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                java.util.Set<String> have = new java.util.HashSet<>();
                while (c.moveToNext()) have.add(c.getString(1));
                for (String col : columns) {
                    if (col != null && col.matches("\\w+") && !have.contains(col)) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + col);
                        have.add(col);
                    }
                }
            }
        }

        /**
         * For .../images/media/5 and selection "mime_type = ?" this gives "_id = 5 AND (mime_type
         * = ?)". The parentheses keep an OR in the caller's selection from escaping the id test.
         * If the last segment is not all digits, the selection is returned unchanged.
         */
        String idSelection(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d+")) return selection;
            return "_id = " + last + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
        }

        /**
         * An unknown URI yields null. Columns are widened first, so asking for a column nothing
         * has stored yet gives nulls rather than an SQL error. The notification URI lets observers
         * of this URI see the notifyChange calls made by the writes below.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String table = table(uri);
            if (table == null) return null;
            if (projection != null) ensureColumns(table, List.of(projection));
            Cursor c = db.query(table, projection, idSelection(uri, selection), args, null, null, sortOrder);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }

        /**
         * Turns the resolver's Bundle arguments into the SQL form taken by the other query.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            if (queryArgs == null) return query(uri, projection, null, null, null);
            String sort = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String[] columns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
            if (sort == null && columns != null) {
                // A missing direction reads as 0, which is not descending; for columns
                // {date_added, _id} descending the sort becomes "date_added DESC, _id DESC".
                boolean desc = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
                sort = String.join(desc ? " DESC, " : ", ", columns) + (desc ? " DESC" : "");
            }
            int limit = queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT, -1);
            // This query overload has no limit argument, so the limit rides on the sort clause;
            // with no sort, _id is used so there is an ORDER BY to attach it to, e.g. limit 3
            // gives "_id LIMIT 3".
            if (limit >= 0) sort = (sort == null ? "_id" : sort) + " LIMIT " + limit;
            return query(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort);
        }

        /**
         * The returned URI is the collection URI plus the new id. For example, .../images/media
         * becomes .../images/media/12, which idSelection later reads back as _id = 12. Observers
         * are told about the collection URI.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = table(uri);
            if (table == null) return null;
            ensureColumns(table, values.keySet());
            long id = db.insert(table, null, values);
            Uri row = uri.buildUpon().appendPath(String.valueOf(id)).build();
            getContext().getContentResolver().notifyChange(uri, null);
            return row;
        }

        /**
         * Columns for the new values are added before updating. The row id in the URI, if any,
         * narrows the selection. Observers are notified even when no row changed.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            String table = table(uri);
            if (table == null) return 0;
            ensureColumns(table, values.keySet());
            int n = db.update(table, values, idSelection(uri, selection), args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        /**
         * Observers are notified whatever the count, including zero.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            String table = table(uri);
            if (table == null) return 0;
            int n = db.delete(table, idSelection(uri, selection), args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The media store (authority "media"): images, video, audio, downloads and files, each a table, and the thumbnails of images and video. */
    static final class MediaStore extends TableProvider {
        /**
         * The five media kinds share one layout; AUTOINCREMENT keeps SQLite from reusing ids of
         * deleted rows, and is_pending starts at 0 so new rows count as finished.
         */
        @Override
        public boolean onCreate() {
            super.onCreate();
            for (String t : new String[]{"images", "video", "audio", "downloads", "files"}) {
                db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, mime_type TEXT, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                        + " relative_path TEXT, date_added INTEGER, date_modified INTEGER, date_taken INTEGER,"
                        + " width INTEGER, height INTEGER, orientation INTEGER, duration INTEGER, is_pending INTEGER DEFAULT 0)");
            }
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, video_id INTEGER, kind INTEGER)");
            return true;
        }

        /**
         * Segment 0, the volume, is not checked; segment 1 picks the table. For example,
         * /external/images/media gives images, /external/file gives files, and
         * /external/images/thumbnails gives thumbnails; a path of one segment gives null.
         */
        @Override
        String table(Uri uri) {
            List<String> s = uri.getPathSegments();
            if (s.size() < 2) return null;
            String kind = s.get(1);
            if (s.size() > 2 && s.get(2).equals("thumbnails")) return "thumbnails";
            return kind.equals("images") || kind.equals("video") || kind.equals("audio") || kind.equals("downloads")
                    ? kind : kind.equals("file") ? "files" : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A row given a name but no path gets one under external storage, so openFile later
            // has a file to open. For example, relative_path "Pictures/Scans" and name a.jpg give
            // Pictures/Scans/a.jpg; with no relative_path the file goes under Download/.
            if (!values.containsKey("_data") && values.containsKey("_display_name")) {
                String dir = values.containsKey("relative_path") ? values.getAsString("relative_path").replaceAll("/*$", "/") : "Download/";
                File file = new File(android.os.Environment.getExternalStorageDirectory(), dir + values.getAsString("_display_name"));
                values.put("_data", file.getPath());
            }
            return super.insert(uri, values);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (c == null || !c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }
    }

    /** The contacts provider: raw contacts and their data rows; contacts are the raw contacts, by lookup key. */
    static final class Contacts extends TableProvider {
        /**
         * Stored in data.mimetype; the views, the phone and email queries and the vCard writer all
         * compare against these exact strings.
         */
        static final String NAME = "vnd.android.cursor.item/name";
        static final String PHONE = "vnd.android.cursor.item/phone_v2";
        static final String EMAIL = "vnd.android.cursor.item/email_v2";

        @Override
        public boolean onCreate() {
            super.onCreate();
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, deleted INTEGER DEFAULT 0)");
            StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0");
            for (int i = 1; i <= 15; i++) data.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
            db.execSQL(data.append(")").toString());
            String name = "(SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + NAME + "' LIMIT 1)";
            db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, CAST(r._id AS TEXT) AS lookup, " + name + " AS display_name, "
                    + name + " AS display_name_primary, r._id AS name_raw_contact_id FROM raw_contacts r WHERE r.deleted = 0");
            db.execSQL("CREATE VIEW data_view AS SELECT d.*, d.raw_contact_id AS contact_id, " + name.replace("r._id", "d.raw_contact_id")
                    + " AS display_name FROM data d");
            return true;
        }

        @Override
        String table(Uri uri) {
            List<String> s = uri.getPathSegments();
            if (s.isEmpty()) return null;
            switch (s.get(0)) {
                case "raw_contacts": return "raw_contacts";
                case "data": return "data";
                case "contacts": return "contacts";
                default: return null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> s = uri.getPathSegments();
            if (s.size() >= 2 && s.get(0).equals("data") && (s.get(1).equals("phones") || s.get(1).equals("emails"))) {
                String kind = "mimetype = '" + (s.get(1).equals("phones") ? PHONE : EMAIL) + "'";
                selection = selection == null || selection.isEmpty() ? kind : kind + " AND (" + selection + ")";
                return db.query("data_view", projection, selection, args, null, null, sortOrder);
            }
            if ("data".equals(table(uri))) return db.query("data_view", projection, idSelection(uri, selection), args, null, null, sortOrder);
            return super.query(uri, projection, selection, args, sortOrder);
        }

        /** contacts/as_multi_vcard/KEY:KEY...: the contacts as vCard text, as the system composes it. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            List<String> s = uri.getPathSegments();
            // Any other path has no file behind it.
            if (s.size() < 3 || !s.get(1).equals("as_multi_vcard")) throw new java.io.FileNotFoundException(uri.toString());
            StringBuilder out = new StringBuilder();
            // "3:5" yields two cards; a key that is not all digits is skipped, while a numeric key
            // with no data rows still yields an empty BEGIN/END card.
            for (String key : Uri.decode(s.get(2)).split(":")) {
                if (!key.matches("\\d+")) continue;
                out.append("BEGIN:VCARD\r\nVERSION:3.0\r\n");
                try (Cursor c = db.rawQuery("SELECT mimetype, data1, data2, data3 FROM data WHERE raw_contact_id = ?", new String[]{key})) {
                    while (c.moveToNext()) {
                        String v = c.getString(1);
                        if (NAME.equals(c.getString(0))) {
                            // FN is data1; N is data3, then data2, falling back to data1 when
                            // data2 is null, followed by the empty vCard name parts.
                            out.append("FN:").append(v).append("\r\nN:").append(c.getString(3) == null ? "" : c.getString(3))
                                    .append(';').append(c.getString(2) == null ? v : c.getString(2)).append(";;;\r\n");
                        } else if (PHONE.equals(c.getString(0))) {
                            out.append("TEL;TYPE=CELL:").append(v).append("\r\n");
                        } else if (EMAIL.equals(c.getString(0))) {
                            out.append("EMAIL;TYPE=HOME:").append(v).append("\r\n");
                        }
                    }
                }
                out.append("END:VCARD\r\n");
            }
            try {
                // The text is written whole to a temporary file and opened read-only whatever mode
                // was asked; an IOException is rethrown as FileNotFoundException, the only checked
                // exception openFile declares.
                File file = File.createTempFile("contacts", ".vcf");
                try (FileOutputStream o = new FileOutputStream(file)) {
                    o.write(out.toString().getBytes(StandardCharsets.UTF_8));
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }
    }

    /** Another app's files (content://other.app.files/PATH), shared into the app with SEND. */
    static final class OtherAppFiles extends ContentProvider {
        static final String AUTHORITY = "other.app.files";

        static Uri uriOf(File file) {
            return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = new File(uri.getPath());
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor c = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                        : OpenableColumns.SIZE.equals(columns[i]) ? file.length() : null;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The type follows the path's extension; an extension the map does not know gives
            // application/octet-stream.
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return type != null ? type : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only whatever mode is asked.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
