// Stand-in for jenzz Android-AppState (com.jenzz:appstate), not served: told when the app goes to the foreground or background.
package com.jenzz.appstate;

public interface AppStateListener {

    void onAppDidEnterForeground();

    void onAppDidEnterBackground();
}
