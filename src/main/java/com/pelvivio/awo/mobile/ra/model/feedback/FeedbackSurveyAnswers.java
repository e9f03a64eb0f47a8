/*
 * Groups a survey's answers with a consumer product string, the related order details and a url,
 * as mutable fields with getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.feedback;

import java.util.List;

public class FeedbackSurveyAnswers {

    private DynamicDataResponse answers;
    private String consumerProduct;
    private List<FeedbackOrderDetails> feedbackOrders;
    private String url;


    public DynamicDataResponse getAnswers() {
        return answers;
    }

    public String getConsumerProduct() {
        return consumerProduct;
    }

    public List<FeedbackOrderDetails> getFeedbackOrders() {
        return feedbackOrders;
    }

    public String getUrl() {
        return url;
    }

    public void setAnswers(DynamicDataResponse answers) {
        this.answers = answers;
    }

    public void setConsumerProduct(String consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setFeedbackOrders(List<FeedbackOrderDetails> feedbackOrders) {
        this.feedbackOrders = feedbackOrders;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints the fields in a different order from their declaration. feedbackOrders prints through
     * the list's toString, which calls FeedbackOrderDetails.toString for each entry, and a null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "FeedbackSurveyAnswers{" +
                "url='" + url + '\'' +
                ", consumerProduct='" + consumerProduct + '\'' +
                ", feedbackOrders=" + feedbackOrders +
                ", answers=" + answers +
                '}';
    }
}
