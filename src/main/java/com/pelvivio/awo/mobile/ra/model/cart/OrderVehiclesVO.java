/*
 * Holds the vehicles of an order as a list of OrderVehicleVO, together with a count and two
 * preformatted strings for display.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class OrderVehiclesVO {
    private String formattedVehiclesInfo;

    private String formattedVehiclesLabel;

    /**
     * numberOfVehicles is set on its own, not read from the list, so it can differ from
     * vehicles.size(). It is 0 when unset, while vehicles is null.
     */
    private int numberOfVehicles;

    private List<OrderVehicleVO> vehicles;

    public String getFormattedVehiclesInfo() {
        return formattedVehiclesInfo;
    }

    public String getFormattedVehiclesLabel() {
        return formattedVehiclesLabel;
    }

    public int getNumberOfVehicles() {
        return numberOfVehicles;
    }

    public List<OrderVehicleVO> getVehicles() {
        return vehicles;
    }

    public void setFormattedVehiclesInfo(String formattedVehiclesInfo) {
        this.formattedVehiclesInfo = formattedVehiclesInfo;
    }

    public void setFormattedVehiclesLabel(String formattedVehiclesLabel) {
        this.formattedVehiclesLabel = formattedVehiclesLabel;
    }

    public void setNumberOfVehicles(int numberOfVehicles) {
        this.numberOfVehicles = numberOfVehicles;
    }

    public void setVehicles(List<OrderVehicleVO> vehicles) {
        this.vehicles = vehicles;
    }
}
