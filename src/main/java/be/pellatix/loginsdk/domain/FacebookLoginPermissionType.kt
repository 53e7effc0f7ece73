/*
 * A two-valued enum that separates read permissions from write permissions.
 */
package be.pellatix.loginsdk.domain

enum class FacebookLoginPermissionType {
    READ, WRITE
}
