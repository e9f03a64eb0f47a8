/*
 * Wraps a list of RAEntity numbers; the getter returns the stored list itself.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.List;

public class RACallNumber {
    private List<RAEntity> numbers;

    public List<RAEntity> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<RAEntity> numbers) {
        this.numbers = numbers;
    }
}
