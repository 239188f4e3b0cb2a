// Stand-in for BasePopup (razerdp, not served): fade of the popup content.
package razerdp.util.animation;

public class AlphaConfig {
    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);

    final float from, to;

    AlphaConfig(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
