/*
 * A form is just its ordered Section list, which is null when the source leaves it out.
 */
package com.pelvivio.awo.mobile.ra.model.dynamic;

import java.util.List;

/**
 * A dynamic form: its sections of inputs.
 */
public class DynamicData {
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }
}
