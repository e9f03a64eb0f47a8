/*
 * Wraps a single DynamicData value as the survey content, exposed through one getter and one
 * setter.
 */
package com.pelvivio.awo.mobile.ra.model.feedback;

import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;

public class FeedbackSurvey {
    private DynamicData surveyData;

    public DynamicData getSurveyData() {
        return surveyData;
    }

    public void setSurveyData(DynamicData surveyData) {
        this.surveyData = surveyData;
    }
}
