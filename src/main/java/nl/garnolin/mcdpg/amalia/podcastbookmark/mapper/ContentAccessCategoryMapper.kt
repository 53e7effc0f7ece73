package nl.garnolin.mcdpg.amalia.podcastbookmark.mapper

/**
 * Handed to the bookmark mapper by the bookmark module; the stored episode data carries no access
 * category yet, so it maps nothing.
 */
class ContentAccessCategoryMapper
