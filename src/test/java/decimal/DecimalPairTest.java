/*
 * Shows that DecimalPair keeps the exact binary value of its doubles. 0.1 becomes the long
 * expansion that new BigDecimal(0.1) gives, so it does not equal BigDecimal "0.1". 2.5 is exactly
 * representable and equals BigDecimal "2.5".
 */
package decimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class DecimalPairTest {

    @Test
    public void keepsTheExactBinaryValues() {
        DecimalPair pair = new DecimalPair(0.1, 2.5);

        assertNotEquals(new BigDecimal("0.1"), pair.getFirst());
        assertEquals(new BigDecimal(0.1), pair.getFirst());
        assertEquals(new BigDecimal("2.5"), pair.getSecond());
    }
}
