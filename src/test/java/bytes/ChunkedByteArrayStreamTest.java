/*
 * Checks that ChunkedByteArrayStream keeps bytes in order across its internal blocks and rejects
 * write ranges that fall outside the source array.
 */
package bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChunkedByteArrayStreamTest {

    @Test
    public void keepsEveryByteInOrderAcrossBlocks() {
        ChunkedByteArrayStream stream = new ChunkedByteArrayStream(0);
        byte[] expected = new byte[5000];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = (byte) i;
        }
        // 1 + 2999 + 2000 = 5000 bytes, written through both the single-byte and the range forms,
        // must read back exactly and in order.
        stream.write(expected[0]);
        stream.write(expected, 1, 2999);
        stream.write(expected, 3000, 2000);

        assertArrayEquals(expected, stream.toByteArray());
        assertEquals(0, new ChunkedByteArrayStream().toByteArray().length);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void rejectsARangeOutsideTheBuffer() {
        // Offset 2 with length 3 would read up to index 4 of a 4-byte array, one past its end.
        new ChunkedByteArrayStream().write(new byte[4], 2, 3);
    }
}
