/*
 * Lets the user pick a role from registerFields.roles in the activity-scoped LoginViewModel, then
 * moves on to the course screen. The chosen position goes into rolesListIndex, where -1 means
 * nothing is picked, and the matching role object goes into registrationData.role. The button is
 * rebuilt from these fields each time the view is created, so an earlier choice reappears.
 * registerFields must already be set, or the !! calls throw.
 */
package pt.seldelin.medflash.screens.registration

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import pt.seldelin.medflash.R
import pt.seldelin.medflash.base.BaseRegisterFragment
import pt.seldelin.medflash.databinding.FragmentRegisterRoleBinding
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.utilities.extensions.toPx
import pt.seldelin.medflash.viewmodels.LoginViewModel

class RegisterRoleFragment : BaseRegisterFragment() {

    /**
     * Scoped to the activity, so the role stored here stays in the same LoginViewModel that later
     * registration screens read; lazy, so requireActivity only runs once the fragment is attached.
     */
    private val loginViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRegisterRoleBinding.inflate(inflater).apply {
            // check for small display sizes and hide image
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            if (metrics.heightPixels < 600.toPx(requireContext())) {
                // hide image
                imageViewIcBook.visibility = View.GONE
            }
        }
        // dialog items for single choice
        val items = loginViewModel.registerFields!!.roles.map { it.name!! }.toTypedArray()
        // current selected item
        val selectedItem = loginViewModel.registerFields!!.rolesListIndex
        // For example, with rolesListIndex 2 the button is restored to roles[2].name in black
        // text; -1 leaves it untouched.
        if (selectedItem > -1) {
            binding.buttonSpinnerRole.apply {
                // display selected
                text = loginViewModel.registerFields!!.roles[selectedItem].name
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
            }
        }

        binding.apply {
            // trigger dialog on click
            buttonSpinnerRole.setOnClickListener {
                // rolesListIndex is read on every click, so the dialog is given the latest choice;
                // items come from the same roles list, so the callback's index maps straight to
                // roles[which].
                showSingleChoiceSelector(
                    getString(R.string.screen_register_role_button),
                    items,
                    loginViewModel.registerFields!!.rolesListIndex
                ) { dialog, which ->
                    // on choice click
                    loginViewModel.registerFields!!.rolesListIndex = which
                    // assign chosen role
                    loginViewModel.registrationData.role =
                        loginViewModel.registerFields!!.roles[which]
                    // clear course options
                    loginViewModel.registerFields!!.areaOfExpertiseListIndex = -1
                    // display selected
                    buttonSpinnerRole.apply {
                        text = loginViewModel.registerFields!!.roles[which].name
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
                    }
                    // dismiss dialog
                    dialog.dismiss()
                }
            }
            // show error on incomplete field and navigate to next fragment
            buttonNext.setOnClickListener {
                // Navigation happens only once the dialog callback has stored an index other than
                // -1.
                if (loginViewModel.registerFields!!.rolesListIndex == -1) {
                    showError(getString(R.string.screen_register_role_message_error), "OK")
                } else navigateTo(RegisterRoleFragmentDirections.actionRegisterRoleFragmentToRegisterCourseFragment())
            }
        }
        return binding.root
    }
}
