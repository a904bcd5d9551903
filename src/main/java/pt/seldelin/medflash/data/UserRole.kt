package pt.seldelin.medflash.data

/**
 * value is the profession target_id from the user schema.
 */
enum class UserRole(val value: Int) {

    STUDENT(1117),
    DOCTOR(1118),
    PHARMACIST(1137),
    NURSE(1136),
    UNKNOWN(-1);

    companion object {
        // Looks up a role by its target id, UNKNOWN if none matches.
        fun valueOf(tId: Int): UserRole {
            // A lookup of -1 returns UNKNOWN.
            for (role in values()) {
                if (role.value == tId) {
                    return role
                }
            }
            return UserRole.UNKNOWN
        }

    }

}
