/*
 * Provides one shared PkceData instance, built on first use.
 */
package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.model.PkceData

internal val pkceCustomTab by lazy { PkceData() }
