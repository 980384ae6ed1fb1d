// Stand-in for the host's random-access storage base (atak.core.RandomAccessStorage): public calls pass on to the *Impl
// methods of the subclass; writes are refused when it is read-only.
package atak.core;

import java.io.IOException;

public abstract class RandomAccessStorage {
    private final boolean readOnly;

    protected RandomAccessStorage(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public final int read(long position, byte[] data, int offset, int length) throws IOException {
        return readImpl(position, data, offset, length);
    }

    public final void write(long position, byte[] data, int offset, int length) throws IOException {
        if (readOnly) throw new IOException("read-only");
        writeImpl(position, data, offset, length);
    }

    public final void setSize(long newSize) throws IOException {
        if (readOnly) throw new IOException("read-only");
        setSizeImpl(newSize);
    }

    public final long size() throws IOException {
        return sizeImpl();
    }

    public final void sync() throws IOException {
        syncImpl();
    }

    public final void close() throws IOException {
        closeImpl();
    }

    protected abstract void syncImpl() throws IOException;

    protected abstract int readImpl(long position, byte[] data, int offset, int length) throws IOException;

    protected abstract void setSizeImpl(long newSize) throws IOException;

    protected abstract long sizeImpl() throws IOException;

    protected abstract void writeImpl(long position, byte[] data, int offset, int length) throws IOException;

    protected abstract void closeImpl() throws IOException;
}
