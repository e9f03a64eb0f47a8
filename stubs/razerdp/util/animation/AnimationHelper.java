// Stand-in for BasePopup's animation helpers (io.github.razerdp:BasePopup, not served here): builds the show and
// dismiss animations of a popup from translation configs (a side maps to one view size off that side).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<TranslationConfig> translations = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translations.add(config);
            return this;
        }

        public Animation toShow() {
            return build(true);
        }

        public Animation toDismiss() {
            return build(false);
        }

        private Animation build(boolean show) {
            AnimationSet set = new AnimationSet(false);
            for (TranslationConfig c : translations) {
                Direction side = show ? c.from : c.to;
                float dx = side == Direction.LEFT ? -1 : side == Direction.RIGHT ? 1 : 0;
                float dy = side == Direction.TOP ? -1 : side == Direction.BOTTOM ? 1 : 0;
                TranslateAnimation t = show
                        ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0)
                        : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, dx,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, dy);
                t.setDuration(c.duration);
                set.addAnimation(t);
            }
            set.setFillAfter(!show);
            return set;
        }
    }
}
