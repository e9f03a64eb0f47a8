/*
 * Carries one configuration string, the consumer product name, which stays null until its setter
 * runs.
 */
package com.pelvivio.awo.mobile.ra.model.config;

public class App {
    private String consumerProductName;

    public String getConsumerProductName ()
    {
        return consumerProductName;
    }

    public void setConsumerProductName (String consumerProductName)
    {
        this.consumerProductName = consumerProductName;
    }

}
