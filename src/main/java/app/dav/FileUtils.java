/*
 * Static helpers used by the WebDAV code: copying whole files or inclusive byte ranges between
 * files and Android file descriptors, checking names and paths for forbidden characters, deriving
 * parent directories, hashing a string with two version numbers into a 32-digit hex key,
 * normalizing ETags and parsing server dates against a fixed list of formats. The copy helpers
 * open their streams and pass them to copyStream or transferChunk, which close what they are
 * given. Copy failures come back as false rather than as exceptions.
 */
package app.dav;

import android.os.ParcelFileDescriptor;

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

import app.data.body.ByteRange;
import model.MediaRecord;

public abstract class FileUtils {

    public static final String logTag = FileUtils.class.getSimpleName();


    /**
     * parseResponseDate2 tries these in array order and keeps the first that parses, so moving a
     * pattern earlier can stop later ones from being reached. Only the two patterns ending in a
     * quoted 'Z' are pinned to UTC, because a quoted Z is matched as plain text and carries no
     * zone. The zzz and Z patterns read the zone from the input, and the last two patterns use the
     * device's default zone.
     */
    public static final SimpleDateFormat[] DATE_FORMATS = {
            utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)),
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US),
            utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
            new SimpleDateFormat("EEE, MMM dd yyyy HH:mm:ss zzz", Locale.US),
            new SimpleDateFormat("EEEEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US),
            new SimpleDateFormat("EEE MMMM d HH:mm:ss yyyy", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
    };

    private static SimpleDateFormat utc(SimpleDateFormat format) {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static boolean copyChunkFromDescriptor(ParcelFileDescriptor fd, File dst, ByteRange chunk) {
        try {
            return transferChunk(new FileInputStream(fd.getFileDescriptor()), new FileOutputStream(dst), chunk);
        } catch (Exception e) {
            // The "" + prefix turns a null exception message into the text "null", because
            // Logs.logger rejects null arguments.
            Logs.logger.error(logTag, "CopyChunk()", "" + e.getMessage());
            return false;
        }
    }

    public static boolean copyChunk(File src, File dst, ByteRange chunk) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(src);
            return transferChunk(in, new FileOutputStream(dst), chunk);
        } catch (Exception e) {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
            Logs.logger.error(logTag, "CopyChunk()", "" + e.getMessage());
            return false;
        }
    }

    /**
     * Copies the inclusive range from start to end with one FileChannel.transferTo call, for
     * example start 100 and end 199 give 100 bytes. The read uses that offset without moving in's
     * position. The write goes to out's current position, which is 0 for a stream just opened on a
     * File. Both channels are closed in finally whether or not the transfer succeeded.
     */
    public static boolean transferChunk(FileInputStream in, FileOutputStream out, ByteRange chunk) {

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = in.getChannel();
            outChannel = out.getChannel();
            // The end offset of the chunk is inclusive
            inChannel.transferTo(chunk.start, chunk.end - chunk.start + 1, outChannel);
            return true;
        } catch (Exception e) {
            Logs.logger.error(logTag, "CopyChunk()", "" + e.getMessage());
            return false;
        } finally {
            try {
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
            } catch (Exception e) {
                Logs.logger.error(logTag, "CopyChunk()", "" + e.getMessage());
            }
        }
    }

    public static boolean copyFileToDescriptor(File src, ParcelFileDescriptor fd) {
        try {
            return copyStream(new FileInputStream(src), new FileOutputStream(fd.getFileDescriptor()));
        } catch (Exception e) {
            Logs.logger.error(logTag, "CopyFile()", "" + e.getMessage());
            return false;
        }
    }

    public static boolean copyFile(File src, File dst) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(src);
            return copyStream(in, new FileOutputStream(dst));
        } catch (Exception e) {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
            Logs.logger.error(logTag, "CopyFile()", "" + e.getMessage());
            return false;
        }
    }

    /**
     * Reads through a 1024-byte buffer until read returns -1, writing each filled part. Both
     * streams are closed in finally, so this method takes ownership of them. An IOException
     * returns false without logging. An empty source returns true and leaves out empty.
     */
    public static boolean copyStream(FileInputStream in, FileOutputStream out) {

        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            //Ensure streams are closed even if there's an exception
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logs.logger.error(logTag, "CopyFile()", "Error closing input stream during copy" + e.getMessage());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logs.logger.error(logTag, "CopyFile()", "Error closing output stream during copy" + e.getMessage());
                }
            }
        }
    }

    /**
     * Treats the record's title as a path. "/" maps to "". Otherwise File.getParent applies:
     * "/a/b" gives "/a", "/a" gives "/", and a title with no separator such as "a" gives null.
     */
    public static String getParentDir(MediaRecord dirFile) {
        String path = dirFile.getTitle();
        if (path.equalsIgnoreCase("/")) {
            return "";
        } else return new File(path).getParent();
    }

    /**
     * "/a/b.txt" gives "/a/", while "/x" gives "/" unchanged. A path with no parent makes
     * getParent return null, and endsWith then throws NullPointerException.
     */
    public static String getParentWithSlash(String originalDest) {
        String destFolderWithSlash = new File(originalDest).getParent();
        if (!destFolderWithSlash.endsWith("/")) {
            destFolderWithSlash += "/";
        }
        return destFolderWithSlash;
    }

    /**
     * File names are rejected only for "/". Folder names are also rejected for \ < > : " | ? *, so
     * "a:b" passes with isFile true and fails with isFile false.
     */
    public static boolean isValidName(String name, boolean isFile) {
        if (isFile && name.contains("/")) {
            return false;
        } else return isFile || (!name.contains("/") && !name.contains("\\") && !name.contains("<") && !name.contains(">") && !name.contains(":") && !name.contains("\"") && !name.contains("|") && !name.contains("?") && !name.contains("*"));
    }

    /**
     * Same character set as the folder check but with "/" allowed. Every call writes the path to
     * the error log.
     */
    public static boolean isValidPath(String path) {
        Logs.logger.error(logTag, "isValidPath()", "path ....... " + path);
        return !path.contains("\\") && !path.contains("<") && !path.contains(">") && !path.contains(":") && !path.contains("\"") && !path.contains("|") && !path.contains("?") && !path.contains("*");

    }

    /**
     * Appends both versions in decimal, so "img" with 2 and 5 hashes "img25" using the platform
     * default charset. Signum 1 keeps the 128-bit digest non-negative. toString(16) drops leading
     * zeros, so a digest starting with byte 0x0f yields 31 digits and the loop prepends one "0".
     */
    public static String computeMd5Key(String src, long versionMajor, long versionMinor) throws NoSuchAlgorithmException {
        src = src + versionMajor + versionMinor;
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(src.getBytes());
        byte[] messageDigest = digest.digest();
        BigInteger number = new BigInteger(1, messageDigest);
        StringBuilder thumbnail = new StringBuilder(number.toString(16));
        while (thumbnail.length() < 32) {
            thumbnail.insert(0, "0");
        }
        return thumbnail.toString();
    }


    /**
     * Null or empty gives "". The -gzip suffix is removed before the quotes, so "abc"-gzip becomes
     * abc, while "abc-gzip" with the suffix inside the quotes becomes abc-gzip. The length check
     * leaves a lone quote unchanged.
     */
    public static String normalizeEtag(String originalEtag) {
        if (originalEtag == null || originalEtag.length() == 0) {
            return "";
        }
        String result = originalEtag;
        if (result.endsWith("-gzip")) {
            result = result.substring(0, result.length() - 5);
        }
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            return result.substring(1, result.length() - 1);
        }
        return result;

    }

    /**
     * Logs each failed format at error level. If no format parses, the current time is returned,
     * so a caller cannot tell a parsed date from the fallback.
     */
    public static Date parseResponseDate2(String dateGTM) {

        for (int i = 0; i < DATE_FORMATS.length; i++) {
            SimpleDateFormat sdf = DATE_FORMATS[i];
            try {
                // The formats are shared statics and SimpleDateFormat is not thread-safe, so each
                // parse holds that instance's lock.
                synchronized (sdf) {
                    return sdf.parse(dateGTM);
                }
            } catch (ParseException p) {
                Logs.logger.error(logTag, "parseResponseDate()", "" + p.getLocalizedMessage());
            }
        }

        // No date could be parsed, so the current date is returned.
        return new Date();
    }
}
