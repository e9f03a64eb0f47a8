/*
 * Carries the descriptive data for one app entry as strings: name, id, short and long
 * descriptions, small and large icon URLs, and an install URL. It is Parcelable, so entries like
 * those listed in AppsResult can be sent between Android components. The only declared constructor
 * reads from a Parcel, and CREATOR calls it to rebuild instances and to allocate arrays of them.
 * writeToParcel and that constructor must handle the seven strings in the same order.
 */
package com.pelvivio.awo.mobile.ra.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkedAppInfo implements Parcelable{

    private String appShortDesc;
    private String appName;
    private String appID;
    private String largeIconURL;
    private String appLongDesc;
    private String smallIconURL;
    private String appInstallURL;

    /**
     * Reads the strings in exactly the order writeToParcel writes them: short description, name,
     * id, large icon, long description, small icon, install URL. Inserting a field on only one
     * side shifts every value after it.
     */
    protected LinkedAppInfo(Parcel in) {
        appShortDesc = in.readString();
        appName = in.readString();
        appID = in.readString();
        largeIconURL = in.readString();
        appLongDesc = in.readString();
        smallIconURL = in.readString();
        appInstallURL = in.readString();
    }

    public String getAppID() {
        return appID;
    }

    public String getAppInstallURL() {
        return appInstallURL;
    }

    public String getAppLongDesc() {
        return appLongDesc;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppShortDesc() {
        return appShortDesc;
    }

    public String getLargeIconURL() {
        return largeIconURL;
    }

    public String getSmallIconURL() {
        return smallIconURL;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppInstallURL(String appInstallURL) {
        this.appInstallURL = appInstallURL;
    }

    public void setAppLongDesc(String appLongDesc) {
        this.appLongDesc = appLongDesc;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppShortDesc(String appShortDesc) {
        this.appShortDesc = appShortDesc;
    }

    public void setLargeIconURL(String largeIconURL) {
        this.largeIconURL = largeIconURL;
    }

    public void setSmallIconURL(String smallIconURL) {
        this.smallIconURL = smallIconURL;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appShortDesc);
        dest.writeString(appName);
        dest.writeString(appID);
        dest.writeString(largeIconURL);
        dest.writeString(appLongDesc);
        dest.writeString(smallIconURL);
        dest.writeString(appInstallURL);
    }

    public static final Creator<LinkedAppInfo> CREATOR = new Creator<LinkedAppInfo>() {
        @Override
        public LinkedAppInfo createFromParcel(Parcel in) {
            return new LinkedAppInfo(in);
        }

        @Override
        public LinkedAppInfo[] newArray(int size) {
            return new LinkedAppInfo[size];
        }
    };
}
