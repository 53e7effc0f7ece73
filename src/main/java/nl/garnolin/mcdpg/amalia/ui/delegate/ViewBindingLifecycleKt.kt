package nl.garnolin.mcdpg.amalia.ui.delegate
