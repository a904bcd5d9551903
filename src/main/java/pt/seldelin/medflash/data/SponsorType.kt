/*
 * Sponsor tiers that Sponsor.parseResponseBody maps from the field_sponsor_type labels.
 */
package pt.seldelin.medflash.data

enum class SponsorType {

    DIAMOND,
    GOLD,
    SILVER,
    BRONZE
}
