package bytes;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Output stream that keeps the written bytes in a list of blocks, each newly
 * allocated block being at least twice as large as the previous one.
 */
public abstract class ChunkedOutputStream extends OutputStream {
    private static final byte[] EMPTY_BUFFER = new byte[0];
    private final List<byte[]> blocks = new ArrayList<byte[]>();
    private boolean sizeDoubling = true;
    private int blockIndex;
    /**
     * Null until the first allocateBlock call, so a subclass must allocate in its constructor
     * before any write.
     */
    private byte[] currentBlock;
    protected int count;
    /**
     * Sum of the lengths of all blocks before currentBlock, so count - filledBefore is the write
     * position inside currentBlock.
     */
    private int filledBefore;

    /**
     * Moves to the next block, reusing one already in the list if there is one, otherwise
     * appending a new one. On the first call, size is the initial block length. After that, size
     * is the total byte count that must fit. Example: a full 1024-byte block and a request for
     * 1025 gives max(2048, 1025) = 2048.
     */
    protected void allocateBlock(int size) {
        if (blockIndex < blocks.size() - 1){
            filledBefore += currentBlock.length;
            currentBlock = blocks.get(++blockIndex);
        } else {
            if (currentBlock == null) {
                filledBefore = 0;
            } else {
                if (sizeDoubling) {
                    size = Math.max(currentBlock.length << 1, size - filledBefore);
                }
                filledBefore += currentBlock.length;
            }
            ++blockIndex;
            currentBlock = new byte[size];
            blocks.add(currentBlock);
        }
    }
    /**
     * Copies exactly count bytes across the blocks. The last block may be only partly filled. With
     * nothing written, the shared zero-length array is returned.
     */
    protected byte[] toArrayCopy() {
        int remaining = count;
        if (remaining == 0) {
            return EMPTY_BUFFER;
        }
        byte newbuf[] = new byte[remaining];
        int pos = 0;
        for (byte[] buf : blocks) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newbuf;
    }
    protected void writeByte(int b) {
        int newcount = count;
        int bufposition = newcount - filledBefore;
        // The current block is full, so the total needed becomes count + 1.
        if (bufposition == currentBlock.length) {
            allocateBlock(++newcount);
            bufposition = 0;
        }
        currentBlock[bufposition] = (byte) b;
        count++;
    }
    protected void writeBytes(byte b[], int off, int len) {
        int remaining = len;
        int newcount = count + len;
        int bufposition = count - filledBefore;
        while (remaining > 0) {
            // Copies as much as fits in the current block. Each new block is sized from the total
            // newcount, so the rest fits in it when doubling is on.
            int c = Math.min(remaining, currentBlock.length - bufposition);
            // off + len - remaining is the source position just past the bytes already copied.
            System.arraycopy(b, off + len - remaining, currentBlock, bufposition, c);
            remaining -= c;
            if (remaining > 0) {
                allocateBlock(newcount);
                bufposition = 0;
            }
        }
        // count is updated only after all blocks are filled, so bufposition above stays based on
        // the old count.
        count = newcount;
    }
    /**
     * Returns a string converted from the buffer of this stream using the
     * platform default charset.
     * Use {@link #toByteArray()} and specify the encoding.
     *
     * @return the contents of the buffer as a string.
     */
    @Deprecated
    @Override public String toString() {
        return new String(toByteArray(), Charset.defaultCharset());
    }

    public abstract byte[] toByteArray();
    @Override public void close() throws IOException{
    }
}
