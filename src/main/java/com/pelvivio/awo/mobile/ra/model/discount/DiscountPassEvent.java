package com.pelvivio.awo.mobile.ra.model.discount;

import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of discount pass records with the page count and an active flag.
 */
public class DiscountPassEvent {

    /* The list of pass events.*/
    @Getter
    @Setter
    private List<DiscountPassSummaryVO> records;

    /* The total number of pages available for display.*/
    @Getter
    @Setter
    private int totalPage;

    /* The flag indicating whether the event is in active state or not.*/
    @Getter
    @Setter
    private boolean isActive;
}
