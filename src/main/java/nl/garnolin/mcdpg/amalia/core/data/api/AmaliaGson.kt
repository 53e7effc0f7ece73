package nl.garnolin.mcdpg.amalia.core.data.api

import wj.e_2
import wj.f_2

internal object AmaliaGson {
    /**
     * Built once on first access, then shared by every caller.
     */
    val gson: e_2 by lazy {
        f_2().b()
    }
}
