/*
 * Builds the settings tab: it inflates the layout, fills it from a SettingsViewModel and a
 * MainViewModel that are both scoped to the host activity, and connects each control to them.
 * Choices made in single-choice dialogs are saved in the view models, sent to the server through
 * LiveData results that carry a NetworkException or null, and then shown on the buttons. The
 * notification switch and time picker drive WorkManager, either enqueuing a reminder at a chosen
 * hour and minute or cancelling work by tag. The role list arrives asynchronously, so the role
 * button reads two local variables that its observer fills; until then the list is empty.
 */
package pt.seldelin.medflash.screens.tabsettings

import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import pt.seldelin.medflash.R
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.registration.RegisterField
import pt.seldelin.medflash.data.registration.RegisterFields
import pt.seldelin.medflash.databinding.FragmentTabSettingsBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.viewmodels.MainViewModel
import pt.seldelin.medflash.viewmodels.SettingsViewModel
import pt.seldelin.medflash.views.ReportDialogFragment
import pt.seldelin.medflash.workers.WorkHelper

class TabSettingsFragment : BaseFragment() {

    /**
     * Obtained through the activity's ViewModelProvider with a factory, so it is shared with other
     * fragments of the same activity and created on first access, which needs the fragment to be
     * attached.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProviders
            .of(requireActivity(), InjectorUtils.provideSettingsViewModelFactory(requireContext()))
            .get(SettingsViewModel::class.java)
    }

    /**
     * No factory is passed, so the default factory builds MainViewModel; like the settings model
     * it is scoped to the activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentTabSettingsBinding.inflate(inflater)

        // Relies on a stored user; a null from getUser throws here.
        binding.textViewUser.text = settingsViewModel.getUser()!!.username

        mainViewModel.getLearningModulesLevel1().observe(viewLifecycleOwner, Observer {
            //Course default
            it.forEachIndexed { index, learningModule ->
                if (learningModule.tId!!.toInt() == settingsViewModel.getUser()!!.areaOfExpertise) {
                    settingsViewModel.saveSelectedCourseIndex(index)
                }
            }
            // The label is read back from the saved index rather than from the loop, so it also
            // covers the case where nothing matched.
            binding.buttonDefaultLearningModule.text = it[settingsViewModel.getSelectedCourseIndex()].name
        })

        binding.textViewRestartFlashcardStatistics.setOnClickListener {
            longToast("Not yet implemented")
        }

        binding.textViewClinicalCasesValue.text = settingsViewModel.getQuestionsPerSession().toString()

        //Minus button logic
        binding.imageButtonMinus.setOnClickListener {
            // The view model owns the count and any limits on it, so the label is refreshed from
            // it instead of being computed here.
            settingsViewModel.decreaseQuestionsPerSession()
            binding.textViewClinicalCasesValue.text = settingsViewModel.getQuestionsPerSession().toString()
        }

        //Plus button logic
        binding.imageButtonPlus.setOnClickListener {
            settingsViewModel.increaseQuestionsPerSession()
            binding.textViewClinicalCasesValue.text = settingsViewModel.getQuestionsPerSession().toString()
        }

        binding.buttonDefaultLearningModule.setOnClickListener {

            // Reads the current module list through the LiveData, so the selector lists names in
            // the same order as the indices saved in the view model.
            mainViewModel.getLearningModulesLevel1().observe(viewLifecycleOwner, Observer { learningModules ->
            
                showSingleChoiceSelector(
                    getString(R.string.screen_register_course_button),
                    learningModules.map { it.name!! }.toTypedArray(),
                    settingsViewModel.getSelectedCourseIndex()
                ) { dialog, selection ->

                    showDialog()
                    // The index and label change before the server answers; the area-of-expertise
                    // request sends the module's tId, not its position.
                    settingsViewModel.saveSelectedCourseIndex(selection)
                    binding.buttonDefaultLearningModule.text = learningModules[selection].name

                    //Update area of expertise
                    settingsViewModel.updateAreaOfExpertise(learningModules[selection].tId!!)
                        .observe(viewLifecycleOwner, Observer { exception ->

                            if (exception != null) {
                                //Fail request
                                Log.e(TAG, "Failed to update ${exception.log}")
                                // The selector is closed in both branches; only the success branch
                                // also clears the progress started by showDialog.
                                showError(exception.reason, "OK")
                                dialog.dismiss()

                            } else {
                                dismissDialog()
                                dialog.dismiss()
                            }
                        })
                }
            })
        }

        // Built once at 00:00 in 24-hour mode; the click handler below moves it to the stored time
        // before each show.
        val timePicker = TimePickerDialog(requireContext(), TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            settingsViewModel.setNotificationTime(hour, minute)
            // Formatted from the stored millis rather than from hour and minute, so the label
            // matches what was saved; hour 7 and minute 5 show "07:05".
            val time = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(settingsViewModel.getNotificationTime())
            binding.buttonNotification.text = time
            // Each confirmed time enqueues a new reminder request built for that hour and minute.
            WorkManager.getInstance(requireContext())
                .enqueue(WorkHelper.scheduleReminderNotificationWork(requireContext(), hour, minute))
        }, 0, 0, true)

        binding.buttonNotification.text = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(settingsViewModel.getNotificationTime())

        binding.buttonNotification.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Calendar turns the stored millis into local hour and minute; a stored value at 21:30
            // local time opens the picker at 21:30.
            calendar.timeInMillis = settingsViewModel.getNotificationTime()
            timePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            timePicker.show()
        }

        // Check switch
        if (settingsViewModel.getIsNotificationEnabled()) {
            // The starting state is set before the listener below is attached, so these
            // assignments do not schedule or cancel any work.
            binding.switchNotification.isChecked = true
            binding.buttonNotification.isEnabled = true
            binding.buttonNotification.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))
        } else {
            binding.switchNotification.isChecked = false
            binding.buttonNotification.isEnabled = false
            binding.buttonNotification.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextGrayLight3))
        }

        // Change switch
        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                binding.buttonNotification.isEnabled = true
                binding.buttonNotification.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))

                // Turning the switch on schedules from the stored time, because the picker is not
                // shown on this path.
                settingsViewModel.setIsNotificationEnabled(true)

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = settingsViewModel.getNotificationTime()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                WorkManager.getInstance(requireContext())
                    .enqueue(WorkHelper.scheduleReminderNotificationWork(requireContext(), hour, minute))

            } else {
                binding.buttonNotification.isEnabled = false
                binding.buttonNotification.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextGrayLight3))

                settingsViewModel.setIsNotificationEnabled(false)
                // Turning it off cancels all work carrying the reminder tag.
                WorkManager.getInstance(requireContext())
                    .cancelAllWorkByTag(WorkHelper.TAG_REMINDER_NOTIFICATION_WORK)
            }
        }

        //Register fields
        var roles: List<RegisterField> = emptyList()
        // Both vars are captured by the observer and by the role click listener; before the
        // register fields arrive, roles is empty and the index is 0.
        var selectedRoleIndex = 0
        settingsViewModel.getRegisterFields().observe(viewLifecycleOwner, Observer { result ->
            
            if (result is NetworkException) {
                // The result is treated as either a NetworkException or RegisterFields; the cast
                // below throws for any other type.
                Log.e(TAG, "Failed to fetch register fields from the network. ${result.log}")
                showError(result.reason, "OK")
                
            } else {
                roles = (result as RegisterFields).roles
                // Shows the role whose numeric tId equals the user's role value, or an empty label
                // if none matches. Example: tIds "2" and "6" with role value 6 show the second
                // name, and the loop sets selectedRoleIndex to 1.
                binding.buttonFunction.text = roles.find { it.tId!!.toInt() == settingsViewModel.getUser()!!.role.value }?.name ?: ""

                //Configure auxiliary var with index of role on list
                roles.forEachIndexed { index, role ->
                    if (role.tId!!.toInt() == settingsViewModel.getUser()!!.role.value) {
                        selectedRoleIndex = index
                    }
                }
                dismissDialog()
            }
        })

        binding.buttonFunction.setOnClickListener {

            val functions = roles.map { it.name!! }

            showSingleChoiceSelector(
                getString(R.string.screen_settings_section2_item5_dialog_title),
                functions.toTypedArray(),
                selectedRoleIndex
            ) { dialog, selection ->

                val previousRoleIndex = selectedRoleIndex
                // The old index and label are kept so the failure branch can put them back.
                val previousRoleName = binding.buttonFunction.text
                binding.buttonFunction.text = functions[selection]
                selectedRoleIndex = selection

                showDialog()
                // The role is sent by tId; only after it succeeds are the learning modules fetched
                // again and the default course refreshed.
                settingsViewModel.updateUserRole(roles[selectedRoleIndex].tId!!)
                    .observe(viewLifecycleOwner, Observer { exception ->

                        if (exception != null) {
                            //Fail request
                            Log.e(TAG, "Failed to update user ${exception.log}")
                            // The server kept the previous role, so the screen shows it again.
                            selectedRoleIndex = previousRoleIndex
                            binding.buttonFunction.text = previousRoleName
                            showError(exception.reason, "OK")
                            dialog.dismiss()

                        } else {
                            //update learning modules
                            mainViewModel.fetchLearningModules().observe(viewLifecycleOwner, Observer { networkException ->

                                if (networkException != null) {
                                    //Fail request
                                    Log.e(TAG, "Failed to update user ${networkException.log}")
                                    showError(networkException.reason, "OK")
                                    dialog.dismiss()

                                } else {

                                    // Reset to 0 because the module list was fetched again, and a
                                    // position saved against the old list may point to a different
                                    // module or past the end.
                                    settingsViewModel.saveSelectedCourseIndex(0)
                                    mainViewModel.getLearningModulesLevel1().observe(viewLifecycleOwner, Observer {
                                        binding.buttonDefaultLearningModule.text = it[settingsViewModel.getSelectedCourseIndex()].name
                                        longToast(getString(R.string.screen_settings_toast_update_role))
                                        dismissDialog()
                                        dialog.dismiss()
                                        // Runs after the course label, toast and dialogs are
                                        // handled, on the MainViewModel shared with the activity.
                                        mainViewModel.triggerUpdateData()
                                    })
                                }
                            })
                        }
                    })
            }
        }

        binding.textViewAbout.setOnClickListener {
            val link = "https://app-studio.example/"
            openBrowser(link)
        }

        binding.textViewTermsAndConditions.setOnClickListener {
            val link = getString(R.string.url_terms_and_conditions)
            openBrowser(link)
        }

        binding.textViewPrivacyPolicy.setOnClickListener {
            val link = getString(R.string.url_privacy_policy)
            openBrowser(link)
        }

        binding.textViewRate.setOnClickListener {
            // Opens the store's market URI for this package; when no activity handles it, the
            // catch opens the web store page for the same package id instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
            // These flags keep the store out of this app's back stack and open it as a separate
            // document task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)))
            }
        }

        binding.textViewSendFeedback.setOnClickListener {

            val dialog = ReportDialogFragment()
            // Runs when the dialog's send button is pressed; the text goes to the view model and
            // the result is observed on this fragment's view lifecycle.
            dialog.setOnSendButtonPressed { feedback ->

                showDialog()
                settingsViewModel.sendFeedback(feedback)
                    .observe(viewLifecycleOwner, Observer { exception ->

                        if (exception != null) {
                            //Fail request
                            Log.e(TAG, "Failed to send feedback ${exception.log}")
                            showError(exception.reason, "OK")

                        } else {
                            longToast(getString(R.string.report_popup_toast_thanks_for_feedback))

                            //End spinner
                            dismissDialog()
                        }
                    })

            }
            // Shown with the child fragment manager, so the dialog is tied to this fragment.
            dialog.show(childFragmentManager, TAG)
        }

        binding.textViewLogOut.setOnClickListener {
            mainViewModel.logoutUser().observe(viewLifecycleOwner, Observer {
                // The course index is reset before the restart: the activity finishes and is
                // started again with the intent that launched it.
                settingsViewModel.saveSelectedCourseIndex(0)
                val intent = requireActivity().intent
                requireActivity().finish()
                requireActivity().startActivity(intent)
            })
        }

        return binding.root
    }

    private fun openBrowser(link: String) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
