/*
 * Names a facility season and holds its DatePeriod. Both have plain setters that store null
 * without complaint.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilitySeason {

    private DatePeriod datePeriod;
    private String name;

    public DatePeriod getDatePeriod(){
        return this.datePeriod;
    }

    public String getName(){
        return this.name;
    }

    public void setDatePeriod(DatePeriod period){
        this.datePeriod = period;
    }

    public void setName(String name){
        this.name = name;
    }

}
