/*
 * A Glide DataRewinder for ByteBuffer: rewindAndGet resets the position to 0 and returns the same
 * buffer. The nested Factory builds one rewinder per buffer and reports ByteBuffer as its data
 * class.
 */
package io.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position is reset; the limit and contents are left alone, so a buffer read to
        // its end can be read again from the start.
        buffer.position(0);
        return buffer;
    }

    /** Factory for producing ByteBufferFetchers from ByteBuffers. */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferFetcher(model);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

}
