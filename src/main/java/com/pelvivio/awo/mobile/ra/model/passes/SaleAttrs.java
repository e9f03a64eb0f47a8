/*
 * Holds a seeMore flag and a list of pass item strings. Both are null until set.
 */
package com.pelvivio.awo.mobile.ra.model.passes;

import java.util.List;

public class SaleAttrs {

/**
 * A Boolean rather than a boolean, so it has three states: null, true and false.
 */
private Boolean seeMore = null;

private List<String> passItems = null;
/**
*
* @return
* The seeMore
*/
public Boolean getSeeMore() {
return seeMore;
}

/**
*
* @param seeMore
* The seeMore
*/
public void setSeeMore(Boolean seeMore) {
this.seeMore = seeMore;
}
public List<String> getPassItems() {
	return passItems;
}
public void setPassItems(List<String> passItems) {
	this.passItems = passItems;
}


}
