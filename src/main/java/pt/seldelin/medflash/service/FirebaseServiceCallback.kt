/*
 * Declares a single hook, onSessionExpired, for expired-session handling.
 */
package pt.seldelin.medflash.service

interface FirebaseServiceCallback {
    fun onSessionExpired()
}
