/*
 * Describes one contract's redirect and prompt settings: a contract code, facility inclusion and
 * exclusion lists, two flags, prompt token strings, and a redirect name, URL and URL format.
 * Values are stored and returned as given, with no parsing or checks, and both lists are returned
 * as the same objects that were set.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class Contracts {

    private String contractCode;
    /**
     * Neither list is checked against the other here, and each may be null, empty or contain
     * duplicates exactly as supplied.
     */
    private List<String> facilityExclusionList;
    private List<String> facilityInclusionList;
    /**
     * Read through either getNewWindow or isNewWindow; both return this field, so either name
     * gives the same answer.
     */
    private boolean newWindow;
    /**
     * Read only through isPrompt; like newWindow it is false until set.
     */
    private boolean prompt;
    private String promptBodyToken;
    /**
     * Kept separate from promptBodyToken; this class does not choose between the two tokens, so
     * the caller decides which one to use.
     */
    private String promptBodyTokenHasCartItems;
    private String promptHeaderToken;
    private String redirectName;
    private String redirectURL;
    private String redirectURLFormat;

    public String getContractCode ()
    {
        return contractCode;
    }

    public List<String> getFacilityExclusionList ()
    {
        return facilityExclusionList;
    }

    public List<String> getFacilityInclusionList ()
    {
        return facilityInclusionList;
    }

    public boolean getNewWindow ()
    {
        return newWindow;
    }

    public String getPromptBodyToken ()
    {
        return promptBodyToken;
    }

    public String getPromptBodyTokenHasCartItems ()
    {
        return promptBodyTokenHasCartItems;
    }

    public String getPromptHeaderToken ()
    {
        return promptHeaderToken;
    }

    public String getRedirectName ()
    {
        return redirectName;
    }

    public String getRedirectURL ()
    {
        return redirectURL;
    }

    public String getRedirectURLFormat ()
    {
        return redirectURLFormat;
    }

    public boolean isNewWindow() {
        return newWindow;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public void setContractCode (String contractCode)
    {
        this.contractCode = contractCode;
    }

    public void setFacilityExclusionList (List<String> facilityExclusionList)
    {
        this.facilityExclusionList = facilityExclusionList;
    }

    public void setFacilityInclusionList (List<String> facilityInclusionList)
    {
        this.facilityInclusionList = facilityInclusionList;
    }

    public void setNewWindow (boolean newWindow)
    {
        this.newWindow = newWindow;
    }

    public void setPrompt (boolean prompt)
    {
        this.prompt = prompt;
    }

    public void setPromptBodyToken (String promptBodyToken)
    {
        this.promptBodyToken = promptBodyToken;
    }

    public void setPromptBodyTokenHasCartItems (String promptBodyTokenHasCartItems)
    {
        this.promptBodyTokenHasCartItems = promptBodyTokenHasCartItems;
    }

    public void setPromptHeaderToken (String promptHeaderToken)
    {
        this.promptHeaderToken = promptHeaderToken;
    }

    public void setRedirectName (String redirectName)
    {
        this.redirectName = redirectName;
    }

    public void setRedirectURL (String redirectURL)
    {
        this.redirectURL = redirectURL;
    }

    public void setRedirectURLFormat (String redirectURLFormat)
    {
        this.redirectURLFormat = redirectURLFormat;
    }

}
