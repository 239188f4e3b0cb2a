// Stand-in for BasePopup (razerdp, not served): the name some callers use for AnimationHelper.
package razerdp.util.animation;

public class armdevice_d {
    public static AnimationHelper.Builder armdevice_c() { return AnimationHelper.asAnimator(); }
}
