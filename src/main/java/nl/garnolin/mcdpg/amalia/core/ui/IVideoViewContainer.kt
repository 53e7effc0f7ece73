package nl.garnolin.mcdpg.amalia.core.ui

/**
 * Container that hosts the video render view.
 */
public interface IVideoViewContainer
