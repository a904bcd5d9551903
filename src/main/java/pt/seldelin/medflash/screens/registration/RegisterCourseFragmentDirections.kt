/*
 * Provides the single argument-free action from the course step to the user info step, wrapping
 * its resource id in ActionOnlyNavDirections.
 */
package pt.seldelin.medflash.screens.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import pt.seldelin.medflash.R

class RegisterCourseFragmentDirections private constructor() {
    companion object {
        fun actionRegisterCourseFragmentToRegisterUserInfoFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_registerCourseFragment_to_registerUserInfoFragment)
    }
}
