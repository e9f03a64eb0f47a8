/*
 * Holds one customer's standing in a points membership program for a cart. It records the program
 * and membership identifiers; the current, pending, earned and redeemed point counts; and flags
 * for whether points can be redeemed and whether the enrollment is new. The values are plain
 * fields with getters and setters and are not computed from each other.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class OrderCartMembershipPointBaseInfo {
    private Long customId;

    private Long earnedPoint;

    /**
     * MembershipNumber and MembershipProgramId start with a capital letter, so their setters
     * assign without this. Their accessors are still named getMembershipNumber and
     * getMembershipProgramId.
     */
    private String MembershipNumber;

    private Long MembershipProgramId;

    private Long pendingBalance;

    private Long pointBalance;

    private Long pointTypeId;

    private String programName;

    /**
     * The field isRedeemable is read by isRedeemable() and written by setRedeemable, so the
     * accessor pair names the property redeemable.
     */
    private boolean isRedeemable;

    private Long redeemedPoint;

    /**
     * Boolean.FALSE unboxes to false, the same value a boolean field gets anyway. The Long point
     * counts instead start null, so unboxing one before its setter runs throws.
     */
    private boolean newEnrollment = Boolean.FALSE;

    public Long getCustomId() {
        return customId;
    }

    public Long getEarnedPoint() {
        return earnedPoint;
    }

    public String getMembershipNumber() {
        return MembershipNumber;
    }

    public Long getMembershipProgramId() {
        return MembershipProgramId;
    }

    public Long getPendingBalance() {
        return pendingBalance;
    }

    public Long getPointBalance() {
        return pointBalance;
    }

    public Long getPointTypeId() {
        return pointTypeId;
    }

    public String getProgramName() {
        return programName;
    }

    public Long getRedeemedPoint() {
        return redeemedPoint;
    }

    public boolean isNewEnrollment() {
        return newEnrollment;
    }

    public boolean isRedeemable() {
        return isRedeemable;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setEarnedPoint(Long earnedPoint) {
        this.earnedPoint = earnedPoint;
    }

    public void setMembershipNumber(String membershipNumber) {
        MembershipNumber = membershipNumber;
    }

    public void setMembershipProgramId(Long membershipProgramId) {
        MembershipProgramId = membershipProgramId;
    }

    public void setNewEnrollment(boolean newEnrollment) {
        this.newEnrollment = newEnrollment;
    }

    public void setPendingBalance(Long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPointBalance(Long pointBalance) {
        this.pointBalance = pointBalance;
    }

    public void setPointTypeId(Long pointTypeId) {
        this.pointTypeId = pointTypeId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setRedeemable(boolean isRedeemable) {
        this.isRedeemable = isRedeemable;
    }

    public void setRedeemedPoint(Long redeemedPoint) {
        this.redeemedPoint = redeemedPoint;
    }
}
