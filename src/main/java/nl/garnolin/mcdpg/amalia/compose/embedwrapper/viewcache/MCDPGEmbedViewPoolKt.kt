package nl.garnolin.mcdpg.amalia.compose.embedwrapper.viewcache
