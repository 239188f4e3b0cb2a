// Stand-in for BasePopup (razerdp, not served): the name some callers use for TranslationConfig
// (armdevice_ac FROM_BOTTOM, armdevice_y TO_BOTTOM, armdevice_aa FROM_TOP, armdevice_ae TO_TOP).
package razerdp.util.animation;

public class armdevice_j {
    public static final TranslationConfig armdevice_ac = TranslationConfig.FROM_BOTTOM;
    public static final TranslationConfig armdevice_y = TranslationConfig.TO_BOTTOM;
    public static final TranslationConfig armdevice_aa = TranslationConfig.FROM_TOP;
    public static final TranslationConfig armdevice_ae = TranslationConfig.TO_TOP;
}
