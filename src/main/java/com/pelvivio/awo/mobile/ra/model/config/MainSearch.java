/*
 * Bundles three search settings objects, a provider, a results display block and a typeahead
 * trigger, each null until set and returned as stored.
 */
package com.pelvivio.awo.mobile.ra.model.config;

public class MainSearch {
    private Provider provider;

    private ResultsDisplay resultsDisplay;

    /**
     * Held as its own object type rather than a plain number, so callers read the trigger value
     * through that type.
     */
    private TypeaheadMinCharsTrigger typeaheadMinCharsTrigger;

    public Provider getProvider ()
    {
        return provider;
    }

    public ResultsDisplay getResultsDisplay ()
    {
        return resultsDisplay;
    }

    public TypeaheadMinCharsTrigger getTypeaheadMinCharsTrigger ()
    {
        return typeaheadMinCharsTrigger;
    }

    public void setProvider (Provider provider)
    {
        this.provider = provider;
    }

    public void setResultsDisplay (ResultsDisplay resultsDisplay)
    {
        this.resultsDisplay = resultsDisplay;
    }

    public void setTypeaheadMinCharsTrigger (TypeaheadMinCharsTrigger typeaheadMinCharsTrigger)
    {
        this.typeaheadMinCharsTrigger = typeaheadMinCharsTrigger;
    }

}
