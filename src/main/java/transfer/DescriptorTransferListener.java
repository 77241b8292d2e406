package transfer;

/**
 * Told of each chunk written while a PendingDescriptor is transferred.
 */
public interface DescriptorTransferListener {
    void onProgress(long chunkSize, long transferred, long total, String fileName, int position, boolean sizeUnknown);
}
