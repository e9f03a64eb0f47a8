package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

import lombok.Getter;

/**
 * Holds rating legends; valueLegend stays null until set, so callers must handle a missing list.
 */
public class Rating {
    /* Returns the list of rating value legends. */
    @Getter
    private List<ValueLegend> valueLegend;

    /* Sets the list of rating value legends. */
    public void setValueLegend(List<ValueLegend> valueLegend) {
        this.valueLegend = valueLegend;
    }
}
