/*
 * Shows the bank reference registration step, whose finish button leaves registration by loading
 * the main navigation graph.
 */
package pt.seldelin.medflash.screens.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import pt.seldelin.medflash.R
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.databinding.FragmentRegisterBankReferenceBinding

class RegisterBankReferenceFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentRegisterBankReferenceBinding.inflate(inflater)

        binding.buttonFinish.setOnClickListener {
            // setGraph replaces the current graph and opens the start destination of nav_main, so
            // the registration screens are dropped from the back stack instead of staying behind
            // it.
            findNavController().setGraph(findNavController().navInflater.inflate(R.navigation.nav_main))
        }
        return binding.root
    }
}
