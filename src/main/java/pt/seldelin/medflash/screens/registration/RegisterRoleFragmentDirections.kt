/*
 * Supplies the argument-free NavDirections that move the role screen to the course screen.
 */
package pt.seldelin.medflash.screens.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pt.seldelin.medflash.R

class RegisterRoleFragmentDirections private constructor() {
    companion object {
        fun actionRegisterRoleFragmentToRegisterCourseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registerRoleFragment_to_registerCourseFragment)
    }
}
