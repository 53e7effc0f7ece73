/*
 * Callback that receives the fullscreen state as a boolean when it is toggled.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

public interface FullScreenToggleListener {
    void toggledFullscreen(boolean fullscreen);
}
