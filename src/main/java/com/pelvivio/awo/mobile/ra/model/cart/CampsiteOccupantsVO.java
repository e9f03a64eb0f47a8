/*
 * Pairs a list of occupant quantities with a total count. The total is a separate field, so
 * setting the list never updates it and the two can disagree.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class CampsiteOccupantsVO
{
    private List<OccupQuantityVO> occupants;
    private int totalOccupants;

    public List<OccupQuantityVO> getOccupants () {
        return occupants;
    }

    public int getTotalOccupants () {
        return totalOccupants;
    }

    public void setOccupants (List<OccupQuantityVO> occupants) {
        this.occupants = occupants;
    }

    public void setTotalOccupants (int totalOccupants) {
        this.totalOccupants = totalOccupants;
    }
}
