/*
 * Collects the personal details for registration and submits them through the activity-scoped
 * LoginViewModel. The inputs are first filled from registrationData, then every input writes its
 * changes straight back into that object, so typed values survive the view being rebuilt. Whether
 * the chosen role's tId equals ESTUDANTE_TID decides which inputs are shown and which are
 * required. On finish, the required fields are checked, the other role's fields are nulled, and
 * the e-mail, passwords and agreements are validated before register is called.
 */
package pt.seldelin.medflash.screens.registration

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.WorkPlaceListAdapter
import pt.seldelin.medflash.base.BaseRegisterFragment
import pt.seldelin.medflash.data.registration.RegistrationData
import pt.seldelin.medflash.databinding.FragmentRegisterUserInfoBinding
import pt.seldelin.medflash.utilities.extensions.addOnTextChangeListener
import pt.seldelin.medflash.viewmodels.LoginViewModel
import pt.seldelin.medflash.viewmodels.MainViewModel
import java.util.Calendar

private const val MEDICO_TID: Long = 1118
/**
 * Compared with data.role.tId, both when picking which inputs to hide and when picking which
 * fields the finish button requires.
 */
private const val ESTUDANTE_TID: Long = 1117

class RegisterUserInfoFragment : BaseRegisterFragment() {
    /**
     * Assigned in onCreateView; onResume and showDateDialog use it, so they must only run after
     * the view exists.
     */
    private lateinit var binding: FragmentRegisterUserInfoBinding

    /**
     * Shares the activity's LoginViewModel with the earlier registration screens, so the role and
     * registerFields chosen there are read here.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentRegisterUserInfoBinding.inflate(inflater)

        // data.role must already be set by the role screen, since the !! calls below throw on
        // null.
        val data = loginViewModel.registrationData
        // These positions are read once when the view is created and passed to the selection
        // dialogs below.
        val genderListIndex = loginViewModel.registerFields!!.genderListIndex
        val careerListIndex = loginViewModel.registerFields!!.careerListIndex
        val schoolListIndex = loginViewModel.registerFields!!.schoolListIndex
        // Role 1117 registers with an institutional e-mail instead of the professional details
        if (data.role!!.tId != null && data.role!!.tId == ESTUDANTE_TID) {
            binding.textViewMedicalSpecialization.visibility = View.GONE
            binding.buttonSpinnerMedicalSpecialization.visibility = View.GONE
            binding.textViewMedicalName.visibility = View.GONE
            binding.editTextMedicalName.visibility = View.GONE
            binding.textViewWorkPlace.visibility = View.GONE
            binding.recyclerViewWorkPlace.visibility = View.GONE
            binding.textViewProfessionalCertificate.visibility = View.GONE
            binding.editTextProfessionalCertificate.visibility = View.GONE
            binding.textViewGraduationYear.visibility = View.GONE
            binding.editTextGraduationYear.visibility = View.GONE
        } else {
            // Any other role, including one whose tId is null, hides only the institutional e-mail
            // and keeps the professional inputs.
            binding.textViewInstitutionalEmail.visibility = View.GONE
            binding.editTextInstitutionalEmail.visibility = View.GONE
        }

        // The views are filled before any listener is attached further down, so restoring values
        // does not fire the write-back listeners.
        binding.editTextName.setText(data.name)
        binding.editTextEmail.setText(data.email)
        binding.editTextPassword.setText(data.password)
        if (data.birthDate != null) {
            binding.buttonSpinnerYear.text = "${data.birthDate!!.get(Calendar.YEAR)}"
            binding.buttonSpinnerYear.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
            // Calendar.MONTH is zero-based, so a March birth date (MONTH 2) shows as "3".
            binding.buttonSpinnerMonth.text = "${data.birthDate!!.get(Calendar.MONTH) + 1}"
            binding.buttonSpinnerMonth.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
            binding.buttonSpinnerDay.text = "${data.birthDate!!.get(Calendar.DAY_OF_MONTH)}"
            binding.buttonSpinnerDay.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }
        if (data.gender != null) {
            binding.buttonSpinnerGender.text = data.gender
            binding.buttonSpinnerGender.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }
        if (data.medicalSpecialization != null) {
            binding.buttonSpinnerMedicalSpecialization.text = data.medicalSpecialization!!.name
            binding.buttonSpinnerMedicalSpecialization.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }
        binding.editTextMedicalName.setText(data.medicalName)
        val adapter = WorkPlaceListAdapter()
        binding.recyclerViewWorkPlace.adapter = adapter
        binding.recyclerViewWorkPlace.layoutManager = LinearLayoutManager(requireContext())
        // A pool size of zero for view type 0 means scrapped workplace rows are discarded rather
        // than pooled for reuse.
        binding.recyclerViewWorkPlace.recycledViewPool.setMaxRecycledViews(0, 0)
        adapter.setList(data.workPlaces)
        binding.editTextProfessionalCertificate.setText(data.professionalCertificate)
        binding.editTextGraduationYear.setText(data.graduationYear)
        binding.editTextProfessionalCertificate.setText(data.professionalCertificate)
        binding.editTextGraduationYear.setText(data.graduationYear)
        if (data.school != null) {
            binding.buttonSpinnerCollege.text = data.school!!.name
            binding.buttonSpinnerCollege.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }
        binding.editTextInstitutionalEmail.setText(data.institutionalEmail)
        binding.checkBoxTerms.isChecked = data.isTermsAndConditionsChecked
        // Lets link spans in the checkbox labels respond to taps.
        binding.checkBoxTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.checkBoxPrivacyPolicy.isChecked = data.isPrivacyPolicyChecked
        binding.checkBoxPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.editTextName.addOnTextChangeListener {
            loginViewModel.registrationData.name = it.toString()
        }
        binding.editTextEmail.addOnTextChangeListener {
            // The e-mail is trimmed before it is stored, unlike the name and password.
            loginViewModel.registrationData.email = it.toString().trim()
        }
        binding.editTextPassword.addOnTextChangeListener {
            loginViewModel.registrationData.password = it.toString()
        }
        // All three date buttons open the same picker, which sets year, month and day together.
        binding.buttonSpinnerYear.setOnClickListener {
            showDateDialog(data)
        }
        binding.buttonSpinnerMonth.setOnClickListener {
            showDateDialog(data)
        }
        binding.buttonSpinnerDay.setOnClickListener {
            showDateDialog(data)
        }
        binding.buttonSpinnerGender.setOnClickListener {
            val list = listOf(
                Pair("male", getString(R.string.screen_register_user_info_gender_male)),
                Pair("female", getString(R.string.screen_register_user_info_gender_female))
            )
            // Each pair holds the stored value first and the shown label second; picking index 1
            // stores "female" and shows the localized female label.
            showSingleChoiceSelector(getString(R.string.screen_register_user_info_gender),
                list.map { it.second }.toTypedArray(), genderListIndex) { dialog, idx ->
                loginViewModel.registerFields!!.genderListIndex = idx
                loginViewModel.registrationData.gender = list[idx].first
                binding.buttonSpinnerGender.text = list[idx].second
                binding.buttonSpinnerGender.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
                dialog.dismiss()
            }
        }
        binding.buttonSpinnerMedicalSpecialization.setOnClickListener {
            // The list is read when the button is clicked, and the chosen index selects the same
            // entry from registerFields.medicalSpeciality.
            val list = loginViewModel.registerFields!!.medicalSpeciality
            showSingleChoiceSelector(
                getString(R.string.screen_register_user_info_medical_specialization),
                list.map { it.name!! }.toTypedArray(), careerListIndex) { dialog, idx ->
                loginViewModel.registerFields!!.careerListIndex = idx
                loginViewModel.registrationData.medicalSpecialization =
                    loginViewModel.registerFields!!.medicalSpeciality[idx]
                binding.buttonSpinnerMedicalSpecialization.text = list[idx].name
                binding.buttonSpinnerMedicalSpecialization.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
                dialog.dismiss()
            }
        }
        binding.editTextMedicalName.addOnTextChangeListener {
            loginViewModel.registrationData.medicalName = it.toString()
        }
        // The adapter hands over the whole list on each change, replacing workPlaces.
        adapter.onListChangeListener = {
            loginViewModel.registrationData.workPlaces = it
        }
        binding.editTextProfessionalCertificate.addOnTextChangeListener {
            loginViewModel.registrationData.professionalCertificate = it.toString()
        }
        binding.editTextGraduationYear.addOnTextChangeListener {
            loginViewModel.registrationData.graduationYear = it.toString()
        }
        // Works like the specialization selector: the index is saved in schoolListIndex, and the
        // matching school object is stored.
        binding.buttonSpinnerCollege.setOnClickListener {
            val list = loginViewModel.registerFields!!.school
            showSingleChoiceSelector(getString(R.string.screen_register_user_info_college),
                list.map { it.name!! }.toTypedArray(), schoolListIndex) { dialog, idx ->
                loginViewModel.registerFields!!.schoolListIndex = idx
                loginViewModel.registrationData.school =
                    loginViewModel.registerFields!!.school[idx]
                binding.buttonSpinnerCollege.text = list[idx].name
                binding.buttonSpinnerCollege.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
                dialog.dismiss()
            }
        }
        binding.editTextInstitutionalEmail.addOnTextChangeListener {
            loginViewModel.registrationData.institutionalEmail = it.toString().trim()
        }
        binding.checkBoxTerms.setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.registrationData.isTermsAndConditionsChecked = isChecked
        }
        binding.checkBoxPrivacyPolicy.setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.registrationData.isPrivacyPolicyChecked = isChecked
        }
        // Validation stops at the first failing check, shows its message and returns without
        // registering.
        binding.buttonFinish.setOnClickListener {
            // String fields in this branch must be non-null and non-empty; the school and birth
            // date must be set.
            if (data.role!!.tId != null && data.role!!.tId == ESTUDANTE_TID) {
                if (loginViewModel.registrationData.name.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.email.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.password.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.birthDate == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.gender.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.school == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.institutionalEmail.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }

                // Professional values entered while another role was chosen are dropped, so they
                // are not sent with this role.
                loginViewModel.registrationData.medicalSpecialization = null
                loginViewModel.registrationData.medicalName = null
                loginViewModel.registrationData.workPlaces = null
                loginViewModel.registrationData.professionalCertificate = null
                loginViewModel.registrationData.graduationYear = null
            } else {
                // For the other roles, workPlaces must hold at least one entry, and the school
                // must be set here too.
                if (loginViewModel.registrationData.name == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.email == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.password == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.birthDate == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.gender == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.medicalSpecialization == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.medicalName == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.workPlaces.isNullOrEmpty()) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.professionalCertificate == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.graduationYear == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                if (loginViewModel.registrationData.school == null) {
                    showError("Todos os campos devem estar preenchidos", "OK")
                    return@setOnClickListener
                }
                // The institutional e-mail only belongs to the ESTUDANTE_TID role, so it is
                // cleared for the others.
                loginViewModel.registrationData.institutionalEmail = null
            }


            // The e-mail is checked from the input's trimmed text rather than the stored value.
            if (!isEmailValid(binding.editTextEmail.text.toString().trim())) {
                showError("O e-mail introduzido não é válido.", "OK")
                return@setOnClickListener
            }
            // The typed confirmation is passed alongside the password; it is never stored in
            // registrationData.
            if (!isPasswordValid(
                    binding.editTextPassword.text.toString(),
                    binding.editTextConfirmPassword.text.toString()
                )
            ) {
                showError("As palavra-passes não correspondem", "OK")
                return@setOnClickListener
            }
            // Only checked when the institutional e-mail input has non-blank text; the stored
            // trimmed value is validated.
            if (binding.editTextInstitutionalEmail.text.trim().isNotEmpty() &&
                !isEmailValid(loginViewModel.registrationData.institutionalEmail ?: "")
            ) {
                showError("O e-mail institucional introduzido não é válido", "OK")
                return@setOnClickListener
            }
            // Reads both checkboxes directly; both must be ticked.
            if (!binding.checkBoxTerms.isChecked || !binding.checkBoxPrivacyPolicy.isChecked) {
                showError(
                    "Aceite os Termos e Condições e a Política de Privacidade para continuar.",
                    "OK"
                )
                return@setOnClickListener
            }

            // A null error means registration succeeded; only then is completedPurchase reset,
            // MainViewModel asked to refresh and the dialog closed.
            showDialog()
            loginViewModel.register(data).observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    Log.e(TAG, "Failed to register user. ${error.log}")
                    showError(error.reason, "OK")
                    return@observe
                }
                mainViewModel.completedPurchase = false
                mainViewModel.triggerUpdateData()
                dismissDialog()
            }
        }
        return binding.root
    }

    /**
     * Because the confirmation is not stored, it is blanked on every resume and must be typed
     * again before finishing.
     */
    override fun onResume() {
        super.onResume()

        binding.editTextConfirmPassword.setText("")
    }

    /**
     * The picker starts from the current birthDate. Its month is passed to Calendar.set unchanged
     * and shown as m + 1, so it is treated as zero-based. Calendar.getInstance keeps the current
     * time of day, and only the date fields are replaced.
     */
    private fun showDateDialog(data: RegistrationData) {
        showDatePicker(data.birthDate) { _, y, m, d ->
            loginViewModel.registrationData.birthDate = Calendar.getInstance().apply {
                set(y, m, d)
            }
            binding.buttonSpinnerYear.text = y.toString()
            binding.buttonSpinnerYear.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
            binding.buttonSpinnerMonth.text = "${m + 1}"
            binding.buttonSpinnerMonth.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
            binding.buttonSpinnerDay.text = "$d"
            binding.buttonSpinnerDay.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlack))
        }
    }
}
