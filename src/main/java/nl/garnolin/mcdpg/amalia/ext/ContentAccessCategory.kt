/*
 * Checks for the Premium access category, and every other value gives false.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

fun ContentAccessCategory.isPremium(): Boolean = this == ContentAccessCategory.Premium
