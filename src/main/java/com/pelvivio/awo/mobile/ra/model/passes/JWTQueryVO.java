/*
 * Groups a customer id, contract code and pass number as query inputs. All three are boxed or
 * reference types and stay null until set.
 */
package com.pelvivio.awo.mobile.ra.model.passes;

public class JWTQueryVO {

    /**
     * A Long, so unboxing it to long while it is null throws a NullPointerException.
     */
    private Long customerId;
    private String contractCode;
    private String passNumber;

    public String getContractCode() {
        return contractCode;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPassNumber() {
        return passNumber;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPassNumber(String passNumber) {
        this.passNumber = passNumber;
    }
}
