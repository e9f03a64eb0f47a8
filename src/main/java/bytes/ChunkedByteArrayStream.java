/*
 * Byte stream backed by the chunked block store: each public write and toByteArray call holds the
 * object's lock while it touches the shared block list and count.
 */
package bytes;

public class ChunkedByteArrayStream extends ChunkedOutputStream {

    public ChunkedByteArrayStream() {
        this(1024);
    }

    public ChunkedByteArrayStream(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        synchronized (this) {
            allocateBlock(size);
        }
    }
    @Override public synchronized byte toByteArray()[] { return toArrayCopy();}
    @Override public synchronized void write(int oneByte) {
        writeByte(oneByte);
    }

    
    @Override public void write(byte buffer[], int offset, int len) {
        // The (offset + len) < 0 test catches int overflow, e.g. offset 10 with len
        // Integer.MAX_VALUE; zero length returns without locking.
        if ((offset < 0) || (offset > buffer.length) || (len < 0) ||
                ((offset + len) > buffer.length) || ((offset + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        synchronized (this) {
            writeBytes(buffer, offset, len);
        }
    }
}
