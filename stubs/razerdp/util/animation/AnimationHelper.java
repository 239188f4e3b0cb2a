// Stand-in for BasePopup (razerdp, not served): builds the popup animators from translation/alpha
// configs; the animator moves/fades whatever view BasePopupWindow sets as its target. armdevice_c()
// builds too, armdevice_f/armdevice_e add a translation/alpha (names some callers use).
package razerdp.util.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationHelper {
    public static Builder asAnimation() { return new Builder(); }

    public static Builder asAnimator() { return new Builder(); }

    public static Builder armdevice_c() { return new Builder(); }

    public static class Builder {
        private TranslationConfig translation;
        private AlphaConfig alpha;

        public Builder withTranslation(TranslationConfig config) { translation = config; return this; }

        public Builder withAlpha(AlphaConfig config) { alpha = config; return this; }

        public Builder armdevice_f(TranslationConfig config) { return withTranslation(config); }

        public Builder armdevice_e(AlphaConfig config) { return withAlpha(config); }

        public Animator toShow() { return new PopupAnimator(translation, alpha); }

        public Animator toDismiss() { return new PopupAnimator(translation, alpha); }
    }

    static class PopupAnimator extends ValueAnimator {
        private View target;

        PopupAnimator(TranslationConfig translation, AlphaConfig alpha) {
            setFloatValues(0f, 1f);
            setDuration(300);
            addUpdateListener(a -> {
                if (target == null) return;
                float f = (float) a.getAnimatedValue();
                if (translation != null) {
                    target.setTranslationY(target.getHeight() * (translation.fromY + (translation.toY - translation.fromY) * f));
                }
                if (alpha != null) target.setAlpha(alpha.from + (alpha.to - alpha.from) * f);
            });
        }

        @Override
        public void setTarget(Object target) {
            this.target = target instanceof View ? (View) target : null;
        }
    }
}
