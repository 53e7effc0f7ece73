/*
 * Holds three int identifiers as static finals; one is set in the static block, so readers fetch
 * it at run time.
 */
package app.design;

public abstract class BoolResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int live_video_indicator_enabled;

    static {
        live_video_indicator_enabled = 2131034124;
    }
}
