package nl.garnolin.mcdpg.amalia.sdk.module
