/*
 * Runs the sign-in screen by wiring the view's buttons to an activity-scoped LoginViewModel and
 * observing each request's LiveData result for the lifetime of the view. A login passes through a
 * chain of nested observers: the credential check, then the user's role, then the learning
 * modules, then the level-1 courses. Only at the end is the navigation graph swapped for nav_main.
 * Password recovery and registration follow the same pattern: showDialog, a network call, then
 * either showError or the next step. onResume skips the screen when the view model already returns
 * a user.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import pt.seldelin.medflash.R
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.registration.RegisterFields
import pt.seldelin.medflash.databinding.FragmentLoginBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.viewmodels.LoginViewModel
import pt.seldelin.medflash.views.RecoverPasswordDialogFragment

class LoginFragment : BaseFragment() {

    /**
     * Scoped to the activity rather than to this fragment, so state set here, such as
     * registerFields, is shared with other fragments of the same activity. It is lazy so that
     * requireActivity is only called after the fragment is attached.
     */
    val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity(), InjectorUtils.provideLoginViewModelFactory(requireContext()))
            .get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentLoginBinding.inflate(inflater)

        binding.textViewTermsAndPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.buttonRecoverPassword.setOnClickListener {
            val dialog = RecoverPasswordDialogFragment()
            dialog.setOnSendButtonPressed {
                showDialog()

                if (isEmailValid(it)) {
                    // A null emission means the recovery request succeeded, and a non-null value
                    // carries the error's reason and log.
                    loginViewModel.recoverPassword(it).observe(viewLifecycleOwner, {
                        if (it != null) {
                            Log.e(TAG, "Failed to recover password ${it.log}")
                            showError(it.reason, "OK")
                            return@observe
                        }
                        longToast(this, getString(R.string.popup_recover_password_toast))
                        dismissDialog()
                    })
                } else {
                    showError(getString(R.string.popup_recover_password_error_invalid_email), "OK")
                }
            }
            dialog.show(childFragmentManager, TAG)
        }

        // Local to this view, so the toggle starts in the hidden state again whenever the view is
        // recreated.
        var showingPassword = false
        binding.imageButtonShowHidePassword.setOnClickListener {
            if (showingPassword) {
                showingPassword = false
                binding.editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                showingPassword = true
                // HideReturnsTransformationMethod displays the password as plain text.
                binding.editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.buttonLogin.setOnClickListener {
            val email = binding.editTextEmail.text.toString()
            val password = binding.editTextPassword.text.toString()

            showDialog()
            // Only checks that e-mail and password are not empty
            if (email.isNotEmpty() && password.isNotEmpty()) {
                // Each later step is nested inside the previous observer, so modules are fetched
                // only after the login succeeded and the role check passed.
                loginViewModel.login(email, password).observe(viewLifecycleOwner, { exception ->
                    if (exception != null) {
                        Log.e(TAG, "Failed to login ${exception.log}")
                        showError(exception.reason, "OK")
                        return@observe
                    }

                    val user = loginViewModel.getUser()

                    Log.d(TAG, "Logged in as \"${user?.username}\"")

                    // An UNKNOWN role is rejected, and logoutUser is called so that this login
                    // does not stand.
                    if (user?.role == UserRole.UNKNOWN) {
                        showError(getString(R.string.screen_login_popup_error_user_role), "OK")
                        loginViewModel.logoutUser() // cleanup
                        return@observe
                    }

                    loginViewModel.fetchLearningModules().observe(viewLifecycleOwner, { networkException ->
                        if (networkException != null) {
                            Log.e(TAG, "Failed to fetch data from the network ${networkException.log}")
                            showError(networkException.reason, "OK")
                            loginViewModel.logoutUser()
                            return@observe
                        }

                        // Every course whose tId equals the user's areaOfExpertise saves its
                        // index, so if several match the last one wins, and if none match nothing
                        // is saved. For example, tIds 3, 7, 7 with expertise 7 save index 2.
                        loginViewModel.getLearningModulesLevel1().observe(viewLifecycleOwner, { courses ->
                            courses?.forEachIndexed { index, course ->
                                if (course.tId!!.toInt() == loginViewModel.getUser()!!.areaOfExpertise) {
                                    loginViewModel.saveSelectedCourseIndex(index)
                                }
                            }

                            dismissDialog()
                            // Replacing the graph with nav_main moves the app to the start
                            // destination of the logged-in flow.
                            findNavController().setGraph(findNavController().navInflater.inflate(R.navigation.nav_main))
                        })
                    })
                })
            } else {
                showError("E-mail e/ou palavra-passe inválido(s)", "OK")
            }
        }

        binding.buttonRegister.setOnClickListener {
            showDialog()
            loginViewModel.getRegisterFields().observe(viewLifecycleOwner, {
                // The LiveData emits either a NetworkException or the RegisterFields, and any
                // other value is cast to RegisterFields below.
                if (it is NetworkException) {
                    Log.e(TAG, "Failed to fetch register fields from the network. ${it.log}")
                    showError(it.reason, "OK")
                    return@observe
                }
                dismissDialog()
                loginViewModel.registerFields = it as RegisterFields
                navigateTo(this, LoginFragmentDirections.actionLoginFragmentToRegisterRoleFragment())
            })
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Go straight to logged view if user is logged in
        if (loginViewModel.getUser() != null)
            // This also runs when the user comes back to this screen, not only on its first start.
            findNavController().setGraph(findNavController().navInflater.inflate(R.navigation.nav_main))
    }
}
