/*
 * Choices each SSO dialog can end with, from cancel or dismissal to logging out, picking a session
 * or starting a new login.
 */
package net.pellatix.pipoidcsdk.dialogs

enum class SsoLogoutWarningResult { Cancel, Dismissed, Close, Logout }

enum class SsoMultipleSessionsDialogResult { Dismissed, Cancel, Selected, NewLogin }

enum class SsoSingleSessionDialogResult { Cancel, Dismissed, CloseButton, NewLogin }
