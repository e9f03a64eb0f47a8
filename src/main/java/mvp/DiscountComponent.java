/*
 * Takes a DiscountFragment and fills in its injected members.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.modules.account.purchases.discount.DiscountFragment;

/** Injects the discount pass screen. */
public interface DiscountComponent {
    void inject(DiscountFragment fragment);
}
