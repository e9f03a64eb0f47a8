// Stand-in for ExpandableLayout (net.cachapa.expandablelayout, not served here): a vertical FrameLayout that
// expands to its content's height or collapses to nothing, reporting the expansion fraction and state as it goes.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration = 300;
    private float expansion;
    private int state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setVisibility(expansion == 0 ? GONE : VISIBLE);
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public float getExpansion() {
        return expansion;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isExpanded()) collapse(animate);
        else expand(animate);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        float target = expand ? 1 : 0;
        if (animator != null) animator.cancel();
        if (!animate) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), expand));
        state = expand ? State.EXPANDING : State.COLLAPSING;
        animator.start();
    }

    public void setExpansion(float expansion) {
        setExpansion(expansion, expansion > this.expansion);
    }

    private void setExpansion(float expansion, boolean expanding) {
        if (this.expansion == expansion && state != State.EXPANDING && state != State.COLLAPSING) return;
        this.expansion = expansion;
        state = expansion == 0 ? State.COLLAPSED : expansion == 1 ? State.EXPANDED
                : expanding ? State.EXPANDING : State.COLLAPSING;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        if (listener != null) listener.onExpansionUpdate(expansion, state);
        requestLayout();
    }
}
