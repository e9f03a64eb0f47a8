/*
 * Carries the responses for a booking step as a list of Parameter values together with the step
 * name, both null until their setters run.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.List;

public class BookingOtherDetailsRequest {

    private List<Parameter> responses;
    private String step;

    public List<Parameter> getResponses() {
        return responses;
    }

    public String getStep() {
        return step;
    }

    public void setResponses(List<Parameter> responses) {
        this.responses = responses;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
