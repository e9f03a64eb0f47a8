/*
 * Write-only: the list set here leaves only through field access such as serialization, and the
 * given list is stored, not copied.
 */
package com.pelvivio.awo.mobile.ra.model.feedback;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import java.util.List;

/**
 * The answers to a dynamic form, one parameter per input.
 */
public class DynamicDataResponse {
    private List<Parameter> responses;

    public void setResponses(List<Parameter> responses) {
        this.responses = responses;
    }
}
