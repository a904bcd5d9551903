/*
 * Two connectivity states only; nothing marks an unknown state.
 */
package pt.seldelin.medflash.data

enum class NetworkState {
    CONNECTED,
    DISCONNECTED
}
