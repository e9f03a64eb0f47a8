/*
 * Holds two BigDecimal values, each built from a double, so each keeps that double's exact binary
 * value.
 */
package decimal;

import java.math.BigDecimal;

public class DecimalPair {

    private BigDecimal first, second;

    public DecimalPair(double a, double b) {
        this.first = new BigDecimal(a);
        this.second = new BigDecimal(b);
    }

    public BigDecimal getFirst() {
        return first;
    }

    public BigDecimal getSecond() {
        return second;
    }
}
