// Stand-in for com.daimajia.swipe (swipelayout): the served 1.2.0 is built on android.support and has no
// mItemManger.bind. Small working replacement on androidx with the members the app calls.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
