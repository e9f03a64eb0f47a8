// Stand-in for BasePopup (io.github.razerdp:BasePopup, not served here): a popup that makes its content view only
// when first shown, so that the subclass's constructor has run by then.
package razerdp.basepopup;

import android.content.Context;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    public BaseLazyPopupWindow(Context context) {
        // Adds nothing here: the base class in this stub already waits for the first show to make
        // its content.
        super(context);
    }
}
