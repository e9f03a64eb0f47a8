/*
 * Describes one campsite as plain properties: identity (site code, loop, site group, map area),
 * display data (image, icon, key attributes and categorized attributes), pricing (rates and a
 * starting-from text), booking flags (lotteries, call center, high demand, non-site-specific) and
 * links to related objects such as the call to action, flexibility result and summary. There is no
 * logic: every getter returns the stored value and every setter replaces it. The nested
 * CategoriesAttributes groups attributes under a category ID and label, alongside the flat
 * attributes list; nothing here keeps the two in step.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.Attr;
import com.pelvivio.awo.mobile.ra.model.common.Attribute;

import java.util.List;

public class CampsiteDetails
{
    /**
     * Primitive boolean, false unless set.
     */
    private boolean acceptingLotteries;

    private ActiveAdvantageInfo actvAdvInfo;

    private AssociatedSitesInfo associatedSitesInfo;

    /**
     * Flat attribute list, held separately from categoriesAttributes and keySiteAttributes; no
     * code here derives one from another.
     */
    private List<Attribute> attributes;

    private boolean callCenterReservable;

    // category level and attribute level information
    private List<CategoriesAttributes> categoriesAttributes;

    private ChildSiteRestriction childSiteRestriction;

    /**
     * URL string stored as given; it is not parsed or checked here.
     */
    private String crossOverURL;

    private CampsiteCallToAction cta;

    private CampsiteDetailsInfo detailsInfo;

    private FlexibilityResult flexResult;

    /**
     * A plain flag kept apart from highDemandAlert; either can be set without the other.
     */
    private boolean highDemand;

    private HighDemandAlert highDemandAlert;

    private String imageURL;

    /**
     * Uses Attr rather than Attribute, so key attributes are a different type from the entries of
     * attributes and categoriesAttributes.
     */
    private List<Attr> keySiteAttributes;

    /**
     * Primitive IDs such as this, mapAreaId and siteGroupId read as 0 when never set, so 0 cannot
     * be told apart from a missing value.
     */
    private long loopId;

    private String loopName;

    private long mapAreaId;

    private boolean nonSiteSpecific;

    /**
     * Null until set, so reading a nightly, weekly or group rate needs a null check on this object
     * first.
     */
    private CampingFees rates;

    /**
     * Text kept separate from the FeeRate values in rates; nothing here computes it from them.
     */
    private String ratesStartingFrom;

    private String siteCode;

    private long siteGroupId;

    private String siteIcon;

    private ProductGroupSummary summary;

    public ActiveAdvantageInfo getActvAdvInfo()
    {
        return actvAdvInfo;
    }

    public AssociatedSitesInfo getAssociatedSitesInfo()
    {
        return associatedSitesInfo;
    }

    public List<Attribute> getAttributes()
    {
        return attributes;
    }

    public List<CategoriesAttributes> getCategoriesAttributes()
    {
        return categoriesAttributes;
    }

    public ChildSiteRestriction getChildSiteRestriction()
    {
        return childSiteRestriction;
    }

    public String getCrossOverURL()
    {
        return crossOverURL;
    }

    public CampsiteCallToAction getCta()
    {
        return cta;
    }

    public CampsiteDetailsInfo getDetailsInfo()
    {
        return detailsInfo;
    }

    public FlexibilityResult getFlexResult()
    {
        return flexResult;
    }

    public HighDemandAlert getHighDemandAlert()
    {
        return highDemandAlert;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public List<Attr> getKeySiteAttributes()
    {
        return keySiteAttributes;
    }

    public long getLoopId()
    {
        return loopId;
    }

    public String getLoopName()
    {
        return loopName;
    }

    public long getMapAreaId()
    {
        return mapAreaId;
    }

    public CampingFees getRates()
    {
        return rates;
    }

    public String getRatesStartingFrom()
    {
        return ratesStartingFrom;
    }

    public String getSiteCode()
    {
        return siteCode;
    }

    public long getSiteGroupId()
    {
        return siteGroupId;
    }

    public String getSiteIcon()
    {
        return siteIcon;
    }

    public ProductGroupSummary getSummary()
    {
        return summary;
    }

    public boolean isAcceptingLotteries()
    {
        return acceptingLotteries;
    }

    public boolean isCallCenterReservable()
    {
        return callCenterReservable;
    }

    /**
     * Returns only the stored flag; it does not look at highDemandAlert.
     */
    public boolean isHighDemand()
    {
        return highDemand;
    }

    public boolean isNonSiteSpecific()
    {
        return nonSiteSpecific;
    }

    public void setAcceptingLotteries( boolean acceptingLotteries )
    {
        this.acceptingLotteries = acceptingLotteries;
    }

    public void setActvAdvInfo( ActiveAdvantageInfo actvAdvInfo )
    {
        this.actvAdvInfo = actvAdvInfo;
    }

    public void setAssociatedSitesInfo(
        AssociatedSitesInfo associatedSitesInfo )
    {
        this.associatedSitesInfo = associatedSitesInfo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAttributes.
     */
    public void setAttributes( List<Attribute> attributes )
    {
        this.attributes = attributes;
    }

    public void setCallCenterReservable( boolean callCenterReservable )
    {
        this.callCenterReservable = callCenterReservable;
    }

    /**
     * Replaces the whole grouped list; the flat attributes list is left untouched.
     */
    public void setCategoriesAttributes(
        List<CategoriesAttributes> categoriesAttributes )
    {
        this.categoriesAttributes = categoriesAttributes;
    }

    public void setChildSiteRestriction(
        ChildSiteRestriction childSiteRestriction )
    {
        this.childSiteRestriction = childSiteRestriction;
    }

    public void setCrossOverURL( String crossOverURL )
    {
        this.crossOverURL = crossOverURL;
    }

    public void setCta( CampsiteCallToAction cta )
    {
        this.cta = cta;
    }

    public void setDetailsInfo( CampsiteDetailsInfo detailsInfo )
    {
        this.detailsInfo = detailsInfo;
    }

    public void setFlexResult( FlexibilityResult flexResult )
    {
        this.flexResult = flexResult;
    }

    public void setHighDemand( boolean highDemand )
    {
        this.highDemand = highDemand;
    }

    public void setHighDemandAlert( HighDemandAlert highDemandAlert )
    {
        this.highDemandAlert = highDemandAlert;
    }

    public void setImageURL( String imageURL )
    {
        this.imageURL = imageURL;
    }

    /**
     * Stores the caller's list itself, as the other list setters do.
     */
    public void setKeySiteAttributes( List<Attr> keySiteAttributes )
    {
        this.keySiteAttributes = keySiteAttributes;
    }

    public void setLoopId( long loopId )
    {
        this.loopId = loopId;
    }

    public void setLoopName( String loopName )
    {
        this.loopName = loopName;
    }

    public void setMapAreaId( long mapAreaId )
    {
        this.mapAreaId = mapAreaId;
    }

    public void setNonSiteSpecific( boolean nonSiteSpecific )
    {
        this.nonSiteSpecific = nonSiteSpecific;
    }

    public void setRates( CampingFees rates )
    {
        this.rates = rates;
    }

    public void setRatesStartingFrom( String ratesStartingFrom )
    {
        this.ratesStartingFrom = ratesStartingFrom;
    }

    public void setSiteCode( String siteCode )
    {
        this.siteCode = siteCode;
    }

    public void setSiteGroupId( long siteGroupId )
    {
        this.siteGroupId = siteGroupId;
    }

    public void setSiteIcon( String siteIcon )
    {
        this.siteIcon = siteIcon;
    }

    public void setSummary( ProductGroupSummary summary )
    {
        this.summary = summary;
    }

    /**
     * Static nested class, so instances can be created without an enclosing CampsiteDetails.
     */
    public static class CategoriesAttributes
    {
        /**
         * Attributes belonging to this one category; the list reference is stored as given.
         */
        private List<Attribute> attributes;

        /**
         * An int rather than the long used for the outer IDs; an unset category reads as 0.
         */
        private int categoryID;

        private String categoryLabel;

        public List<Attribute> getAttributes()
        {
            return attributes;
        }

        public int getCategoryID()
        {
            return categoryID;
        }

        public String getCategoryLabel()
        {
            return categoryLabel;
        }

        public void setAttributes( List<Attribute> attributes )
        {
            this.attributes = attributes;
        }

        public void setCategoryID( int categoryID )
        {
            this.categoryID = categoryID;
        }

        public void setCategoryLabel( String categoryLabel )
        {
            this.categoryLabel = categoryLabel;
        }
    }
}
