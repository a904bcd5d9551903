/*
 * Lets the user pick an area of expertise linked to the role chosen earlier in registration, then
 * go on to the user info step. The choice is kept in the activity-scoped LoginViewModel in three
 * places: the list index in registerFields, the chosen item in registrationData, and a saved copy
 * through saveSelectedCourseIndex. The next button navigates only once a stored index other than
 * -1 exists.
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
import pt.seldelin.medflash.databinding.FragmentRegisterCourseBinding
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.utilities.extensions.toPx
import pt.seldelin.medflash.viewmodels.LoginViewModel

class RegisterCourseFragment : BaseRegisterFragment() {

    // lazy initialization of LoginViewModel
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentRegisterCourseBinding.inflate(inflater)
        val displayMetrics = DisplayMetrics()
        // The height is in physical pixels, so the 600 limit is passed through toPx before the
        // comparison. On short screens the book icon is hidden.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        if (height < 600.toPx(requireContext())) {
            binding.imageViewIcBook.visibility = View.GONE
        }

        // Requires registerFields and the role to be set before this screen opens, or the !!
        // throws. Example: areas A (relationTIds 1, 2), B (3) and C (1) with role tId 1 give the
        // list [A, C].
        val filteredAreasOfExpertise = loginViewModel.registerFields!!.areaOfExpertise.filter {
            it.relationTIds.contains(loginViewModel.registrationData.role!!.tId)
        }
        val allAreasOfExpertise = filteredAreasOfExpertise.map { it.name!! }.toTypedArray()

        // The stored index points into the filtered list, not the full one. A value of -1 means
        // nothing is chosen yet, so the button keeps its default text.
        val selectedAreaOfExpertise = loginViewModel.registerFields!!.areaOfExpertiseListIndex
        if (selectedAreaOfExpertise > -1) {
            binding.buttonSpinnerCourse.text = filteredAreasOfExpertise[selectedAreaOfExpertise].name
            binding.buttonSpinnerCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }

        binding.buttonSpinnerCourse.setOnClickListener {
            val title = getString(R.string.screen_register_course_button)
            // The dialog opens with the stored index preselected. In the example, picking the
            // second entry stores index 1 and area C.
            showSingleChoiceSelector(title, allAreasOfExpertise, loginViewModel.registerFields!!.areaOfExpertiseListIndex) { dialog, which ->
                //  Respond to item chosen
                loginViewModel.registerFields!!.areaOfExpertiseListIndex = which
                loginViewModel.registrationData.areaOfExpertise = filteredAreasOfExpertise[which]
                loginViewModel.saveSelectedCourseIndex(which)

                binding.buttonSpinnerCourse.text = filteredAreasOfExpertise[which].name
                binding.buttonSpinnerCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
                dialog.dismiss()
            }
        }

        binding.buttonNext.setOnClickListener {
            if (loginViewModel.registerFields!!.areaOfExpertiseListIndex == -1) {
                showError(getString(R.string.scree_register_course_message_error), "OK")
            } else {
                navigateTo(RegisterCourseFragmentDirections.actionRegisterCourseFragmentToRegisterUserInfoFragment())
            }
        }

        return binding.root
    }
}
