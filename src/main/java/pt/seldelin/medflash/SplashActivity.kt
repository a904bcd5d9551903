/*
 * Decides where the app goes at launch. It locks the orientation and shows the screen full screen,
 * then observes the status from SplashViewModel. Depending on that status and on the stored user's
 * role, it clears the user, shows an error, or fetches learning modules. Every branch ends by
 * starting MainActivity without a transition animation. The error branches start it only from the
 * dialog's OK callback.
 */
package pt.seldelin.medflash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import pt.seldelin.medflash.base.BaseActivity
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.viewmodels.SplashViewModel
import android.os.Bundle

/**
 * Launches the app and checks user's status.
 */
class SplashActivity : BaseActivity() {

    /**
     * Created lazily, so the factory receives this activity on first use, which happens in
     * onCreate after super.onCreate.
     */
    private val splashViewModel by lazy {
        ViewModelProviders
            .of(this, InjectorUtils.provideSplashViewModelFactory(this))
            .get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait on phones, landscape on tablets, shown full screen
        requestedOrientation = if (!resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)

        // Status 0 deletes the stored user and opens MainActivity at once. Any other value goes on
        // to inspect splashViewModel.user.
        splashViewModel.checkUserStatus().observe(this, Observer { status ->
            when (status) {
                0 -> {
                    splashViewModel.deleteUser()
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    })
                }
                else -> {
                    val user = splashViewModel.user

                    when {
                        // The user was read before deleteUser runs. After the delete, MainActivity
                        // opens only once OK is pressed on the role error dialog.
                        user?.role == UserRole.UNKNOWN -> {
                            splashViewModel.deleteUser()
                            val message = getString(R.string.screen_login_popup_error_user_role)
                            showError(message, "OK") {
                                startActivity(Intent(this, MainActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                })
                            }
                        }

                        // A null user fails the role check above, because null is not UNKNOWN, so
                        // it lands here and opens MainActivity without fetching modules.
                        splashViewModel.user == null -> {
                            startActivity(Intent(this, MainActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                            })
                        }

                        else -> {
                            // The fetch LiveData emits a nullable error. Null is treated as
                            // success and opens MainActivity directly, while non-null logs the
                            // error and shows its reason.
                            splashViewModel.fetchLearningModules().observe(this, Observer {
                                it?.let { error ->
                                    Log.e(TAG, "Failed to fetch data from the network ${error.log}")
                                    showError(error.reason, "OK") {
                                        splashViewModel.deleteUser()
                                        startActivity(Intent(this, MainActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                        })
                                    }
                                    // Leaving the lambda here stops the success path below from
                                    // opening MainActivity before the user has pressed OK on the
                                    // error dialog.
                                    return@Observer
                                }

                                startActivity(Intent(this, MainActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                })
                            })
                        }
                    }
                }
            }
        })
    }
}
