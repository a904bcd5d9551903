/*
 * Supplies the navigation action from the login screen to the register-role screen, which the
 * register button's handler uses.
 */
package pt.seldelin.medflash.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pt.seldelin.medflash.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToRegisterRoleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_registerRoleFragment)
  }
}
