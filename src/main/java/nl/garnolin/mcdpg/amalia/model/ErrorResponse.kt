/*
 * Empty class with no members; ResultWrapper.GenericError carries it as an optional error body.
 */
package nl.garnolin.mcdpg.amalia.model

class ErrorResponse {
}
