// Stand-in for BasePopup (io.github.razerdp:BasePopup, not served here): a popup window whose content view the
// subclass makes (onCreateContentView), shown under an anchor view with the subclass's show/dismiss animations,
// offsets and background colour.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private PopupWindow popupWindow;
    private FrameLayout container;
    private View contentView;
    private int offsetX, offsetY;
    private int backgroundColor = 0x99000000;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getContentView() {
        return contentView;
    }

    public BasePopupWindow setOffsetX(int x) {
        this.offsetX = x;
        return this;
    }

    public BasePopupWindow setOffsetY(int y) {
        this.offsetY = y;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (popupWindow != null) popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Makes the content once (a lazy popup does it here, on first show). */
    protected void ensureContent() {
        // In this stub the content is made on first show for every popup, whereas BasePopup's
        // plain BasePopupWindow makes it while being constructed and only BaseLazyPopupWindow
        // waits for the first show.
        if (popupWindow != null) return;
        contentView = onCreateContentView();
        container = new FrameLayout(context);
        container.addView(contentView);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popupWindow.setOutsideTouchable(true);
        onViewCreated(contentView);
    }

    public void showPopupWindow(View anchorView) {
        ensureContent();
        if (popupWindow.isShowing()) return;
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (!isShowing()) return;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }
}
