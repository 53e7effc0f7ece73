package net.pellatix.pipoidcsdk

/**
 * Parameters used with the PipOidc SDK
 */
object PipParameters {

    /**
     * The key under which the [PipParameters.SdkLoginType] is stored
     */
    const val SDK_LOGIN_TYPE = "sdkLoginType"

    /**
     * Indicates how the SDK logged in
     */
    enum class SdkLoginType {
        /**
         * The user logged in using the `webview` flow
         */
        WEBVIEW,

        /**
         * The user logged in using the `Custom Tab` flow
         */
        CUSTOM_TAB,

        /**
         * The user logged in using `token handover`
         */
        NON_INTERACTIVE,

        /**
         * The user logged in using an `App 2 App` app
         */
        APP_TO_APP,

        /**
         * The user logged in using a Client Change
         */
        CLIENT_CHANGE
    }

    /**
     * A parameter to set a custom appearance value for the web login page.
     */
    const val APPEARANCE = "appearance"

    /**
     * A parameter for _app-to-app Single Sign On_-implementations holding the session id.
     */
    internal const val APP_TO_APP_SESSION_ID = "app-to-app-sessionid"

    /**
     * A parameter holding the `userinfo`-`Token`.
     */
    internal const val USERINFO_TOKEN = "userinfoToken"

    /**
     * A parameter holding the `sdkVersion`.
     */
    internal const val SDK_VERSION = "sdkVersion"

    /**
     * A parameter holding the app set id.
     */
    internal const val APP_SET_ID = "app-set-id"
}
