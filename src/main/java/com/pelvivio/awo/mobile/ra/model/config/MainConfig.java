/*
 * Acts as the root of the main configuration tree, holding one reference to each section object,
 * such as the app, cart, main search and payment settings, plus lists of keys, redirects and
 * switches. It stores and returns each part exactly as given, so a caller walks from here down to
 * Cart, PaymentConfig or MainSearch to read nested values. Every field is null until set, and
 * nothing checks that sections are present, so each getter's result needs a null check before use.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class MainConfig
{
    private App app;

    private BookingRedirect bookingRedirect;

    private Cart cart;

    /**
     * Lists are kept by reference, so a caller that changes the list returned by getKeys,
     * getRedirects or getSwitches changes what this config holds.
     */
    private List<Keys> keys;

    private MainSearch mainSearch;

    private PaymentConfig paymentConfig;

    private PhotoUpload photoUpload;

    private Rating rating;

    private List<Redirects> redirects;

    private List<Switches> switches;

    private UserChallenge userChallenge;

    public App getApp ()
    {
        return app;
    }

    public BookingRedirect getBookingRedirect ()
    {
        return bookingRedirect;
    }

    public Cart getCart ()
    {
        return cart;
    }

    public List<Keys> getKeys ()
    {
        return keys;
    }

    public MainSearch getMainSearch ()
    {
        return mainSearch;
    }

    public PaymentConfig getPaymentConfig ()
    {
        return paymentConfig;
    }

    public PhotoUpload getPhotoUpload ()
    {
        return photoUpload;
    }

    public Rating getRating ()
    {
        return rating;
    }

    public List<Redirects> getRedirects ()
    {
        return redirects;
    }

    public List<Switches> getSwitches ()
    {
        return switches;
    }

    public UserChallenge getUserChallenge ()
    {
        return userChallenge;
    }

    public void setApp (App app)
    {
        this.app = app;
    }

    public void setBookingRedirect (BookingRedirect bookingRedirect)
    {
        this.bookingRedirect = bookingRedirect;
    }

    public void setCart (Cart cart)
    {
        this.cart = cart;
    }

    public void setKeys (List<Keys> keys)
    {
        this.keys = keys;
    }

    public void setMainSearch (MainSearch mainSearch)
    {
        this.mainSearch = mainSearch;
    }

    public void setPaymentConfig (PaymentConfig paymentConfig)
    {
        this.paymentConfig = paymentConfig;
    }

    public void setPhotoUpload (PhotoUpload photoUpload)
    {
        this.photoUpload = photoUpload;
    }

    public void setRating (Rating rating)
    {
        this.rating = rating;
    }

    public void setRedirects (List<Redirects> redirects)
    {
        this.redirects = redirects;
    }

    public void setSwitches (List<Switches> switches)
    {
        this.switches = switches;
    }

    public void setUserChallenge (UserChallenge userChallenge)
    {
        this.userChallenge = userChallenge;
    }

}
