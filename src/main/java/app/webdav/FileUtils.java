/*
 * Provides helpers for local file copying, name and path checks, MD5 hashing, ETag normalization
 * and date parsing. Copying takes two forms: whole-file copies go through streamCopy with a
 * 1024-byte buffer, and byte-range copies go through transferChunk using FileChannel.transferTo.
 * The public wrappers only open streams from a File or a ParcelFileDescriptor and turn any
 * exception into false. Everything else is stateless except parseDate, which shares the static
 * DATE_FORMATS array and locks each formatter while it uses it.
 */
package app.webdav;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.api.model.trash.TrashFile;
import app.data.body.ByteRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FileUtils {
    public static final String TAG = FileUtils.class.getSimpleName();
    /**
     * parseDate tries these in array order, so when two patterns could accept the same string the
     * earlier one wins. Locale.US keeps English day and month names parseable whatever the device
     * locale is.
     */
    public static final SimpleDateFormat[] DATE_FORMATS = new SimpleDateFormat[]{
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US),
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
            new SimpleDateFormat("EEE, MMM dd yyyy HH:mm:ss zzz", Locale.US),
            new SimpleDateFormat("EEEEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US), // RFC 850
            new SimpleDateFormat("EEE MMMM d HH:mm:ss yyyy", Locale.US), // ANSI asctime()
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    };

    static {
        DATE_FORMATS[0].setTimeZone(TimeZone.getTimeZone("UTC"));
        DATE_FORMATS[2].setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * dest is opened with FileOutputStream, which truncates it, so the chunk is written at its
     * start. Returns false if either stream cannot be opened.
     */
    public static boolean copyChunkFromDescriptor(ParcelFileDescriptor pfd, File dest, ByteRange range) {
        try {
            FileInputStream instream = new FileInputStream(
                    pfd.getFileDescriptor());
            FileOutputStream outstream = new FileOutputStream(dest);
            return transferChunk(instream, outstream, range);
        } catch (Exception e) {
            Log.e(TAG, "CopyChunk", e);
        }
        return false;
    }

    public static boolean copyChunk(File src, File dest, ByteRange range) {
        FileInputStream instream = null;
        try {
            instream = new FileInputStream(src);
            FileOutputStream outstream = new FileOutputStream(dest);
            return transferChunk(instream, outstream, range);
        } catch (Exception e) {
            if (instream != null) try { instream.close(); } catch (IOException ignored) { }
            Log.e(TAG, "CopyChunk", e);
        }
        return false;
    }

    /**
     * Moves the inclusive byte range from the input channel, starting at range.start, into the
     * output channel. Both channels are closed in finally whether or not the transfer succeeded.
     */
    public static boolean transferChunk(FileInputStream instream, FileOutputStream outstream, ByteRange range) {
        FileChannel inchannel = null;
        FileChannel outchannel = null;
        try {
            inchannel = instream.getChannel();
            outchannel = outstream.getChannel();
            // the range end is inclusive
            long start = range.start;
            // The count is end - start + 1 because end is inclusive; for example, start 1024 and
            // end 2047 move 1024 bytes.
            inchannel.transferTo(start, 1L + (range.end - start), outchannel);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Copy Chunk", e);
            return false;
        } finally {

            try {
                if (inchannel != null) {
                    inchannel.close();
                }
                if (outchannel != null) {
                    outchannel.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "Copy Chunk", e);
            }
        }
    }


    /**
     * Writes all of src into the descriptor's file; returns false if src cannot be opened or a
     * read or write fails.
     */
    public static boolean copyFileToDescriptor(File src, ParcelFileDescriptor pfd) {
        try {
            FileInputStream instream = new FileInputStream(src);
            FileOutputStream outstream = new FileOutputStream(
                    pfd.getFileDescriptor());
            return streamCopy(instream, outstream);
        } catch (Exception e) {
            Log.e(TAG, "CopyFile", e);
        }
        return false;
    }

    public static boolean copyFile(File src, File dest) {
        FileInputStream instream = null;
        try {
            instream = new FileInputStream(src);
            FileOutputStream outstream = new FileOutputStream(dest);
            return streamCopy(instream, outstream);
        } catch (Exception e) {
            if (instream != null) try { instream.close(); } catch (IOException ignored) { }
            Log.e(TAG, "CopyFile", e);
        }
        return false;
    }


    /**
     * Copies in 1024-byte blocks until read signals end of stream, and returns false only when a
     * read or write throws. Both streams are closed in finally in either case; close failures are
     * only logged and do not change the result.
     */
    public static boolean streamCopy(FileInputStream inStream, FileOutputStream outStream) {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error closing input stream during copy", e);
            }

            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error closing output stream during copy", e);
            }
        }

        return true;
    }


    /**
     * Returns the folder holding the trash entry's url: "/" gives an empty string, and "/a/b.txt"
     * gives "/a".
     */
    public static String parentPath(TrashFile file) {
        String fileUrl = file.getUrl();
        if (fileUrl.equalsIgnoreCase("/")) {
            return "";
        }
        return new File(fileUrl).getParent();
    }

    //the path for a folder always has a trailing /
    public static String parentDirectory(String path) {
        // File.getParent drops the trailing slash, so "/a/b/" becomes "/a" and then "/a/"; for
        // "/a" the parent "/" already ends with a slash and is left as is.
        String parentPath = new File(path).getParent();
        if (!parentPath.endsWith("/")) {
            parentPath += "/";
        }
        return parentPath;
    }

    /**
     * Folder names reject only "/", while file names also reject \ < > : " | ? *. For example,
     * "a:b" passes as a folder name but fails as a file name.
     */
    public static boolean isValidName(String name,boolean isFolder) {
        if (isFolder && name.contains("/")) {
            return false;
        } else if (!isFolder && (name.contains("/") || name.contains("\\") || name.contains("<") || name.contains(">")
                || name.contains(":") || name.contains("\"") || name.contains("|") || name.contains("?") || name.contains("*") )) {
            return false;
        }
        return true;
    }

    /**
     * Rejects the same characters as the file-name check except "/", which a path needs as its
     * separator.
     */
    public static boolean isValidPath(String path) {
        String pathMessage = "path ....... " + path;
        if (path.contains("\\") || path.contains("<") || path.contains(">")
                || path.contains(":") || path.contains("\"") || path.contains("|")
                || path.contains("?") || path.contains("*") ) {
            return false;
        }
        return true;
    }

    /**
     * Computes the zero-padded hex MD5 of the concatenated filename, token and timestamp.
     *
     * @param filename    : the full path
     * @param serverToken : the token appended after the filename
     * @param timestamp   : the timestamp appended last
     * @return the 32 character hex MD5 of the 3 given parameters.
     * @throws NoSuchAlgorithmException
     */
    public static String computeMd5(String filename, long serverToken, long timestamp) throws NoSuchAlgorithmException {
        // The three values are joined as text with no separator, so "/a.txt", 7 and 100 give
        // "/a.txt7100"; getBytes uses the platform default charset.
        String hash = filename + serverToken + timestamp;
        MessageDigest m = MessageDigest.getInstance("MD5");
        m.update(hash.getBytes());
        byte[] digest = m.digest();
        // Signum 1 reads the digest as a positive number, and toString(16) drops leading zeros, so
        // the loop pads back to 32 hex digits. For example, a digest starting with byte 0x0a
        // yields 31 digits and gains one "0".
        BigInteger bigInt = new BigInteger(1, digest);
        StringBuilder serverTokenMD5 = new StringBuilder(bigInt.toString(16));
        while (serverTokenMD5.length() < 32) {
            serverTokenMD5.insert(0, "0");
        }
        return serverTokenMD5.toString();
    }

    // eTag varies depending if gzip is used or not
    public static String normalizeEtag(String etag){
        // Null or empty input gives "". Otherwise a "-gzip" suffix is removed first, then one pair
        // of surrounding quotes: "abc-gzip" becomes "abc" and "\"abc\"" becomes "abc". The length
        // check stops a lone quote character from reaching substring(1, 0), which would throw.
        if (etag == null || etag.length() == 0){
            return "";
        }

        if (etag.endsWith("-gzip")){
            etag = etag.substring(0, etag.length() - 5);
        }

        if (etag.length() >= 2  && etag.startsWith("\"") && etag.endsWith("\"")){
            etag = etag.substring(1, etag.length() - 1);
        }

        return etag;

    }

    /**
     * Returns the first successful parse and logs each failed attempt. When no format matches, it
     * returns the current time rather than null, so the result is never null. Each formatter is
     * locked while parsing because SimpleDateFormat keeps mutable state and the array is shared.
     */
    public static Date parseDate(String dateString) {

        for (SimpleDateFormat format : DATE_FORMATS) {
            synchronized (format) {
                try {
                    return format.parse(dateString);
                } catch (ParseException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }

        return new Date();
    }

}
