/*
 * Holds ten int identifiers as static finals; the two set inline are compile-time constants copied
 * into readers, while the eight assigned in the static block are read at run time after class
 * initialization. Values rise strictly, from 2131296256 to 2131296270.
 */
package app.design;

public abstract class FontResources {
    public static final int flama_pro_semicond_bold = 2131296256;
    public static final int flama_semicondensed;
    public static final int flama_semicondensed_medium;
    public static final int roboto_bold;
    public static final int roboto_regular;
    public static final int roboto_slab_bold;
    public static final int roboto_slab_regular;
    public static final int stag_medium;
    public static final int stag_sans_medium;
    public static final int stag_sans_regular = 2131296270;

    static {
        flama_semicondensed = 2131296257;
        flama_semicondensed_medium = 2131296258;
        roboto_bold = 2131296260;
        roboto_regular = 2131296264;
        roboto_slab_bold = 2131296265;
        roboto_slab_regular = 2131296266;
        stag_medium = 2131296268;
        stag_sans_medium = 2131296269;
    }
}
