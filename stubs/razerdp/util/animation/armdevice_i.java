// Stand-in for BasePopup (razerdp, not served): the name some callers use for AlphaConfig (armdevice_y = IN).
package razerdp.util.animation;

public class armdevice_i {
    public static final AlphaConfig armdevice_y = AlphaConfig.IN;
}
