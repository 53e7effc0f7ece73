/*
 * Reports whether a pre-logout warning is needed, as decided by oidcService.
 */
package net.pellatix.pipoidcsdk

suspend fun PipOidc.needToShowPreLogoutWarn(): Boolean = oidcService.needToShowPreLogoutWarn()
