package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist
