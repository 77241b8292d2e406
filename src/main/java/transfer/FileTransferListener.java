package transfer;

/**
 * Told of each chunk written while a PendingFile is transferred.
 */
public interface FileTransferListener {
    void onProgress(long chunkSize, long transferred, long total, String fileName, int position, boolean sizeUnknown);
}
