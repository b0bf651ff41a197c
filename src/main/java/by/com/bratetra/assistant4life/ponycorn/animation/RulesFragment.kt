/*
 * Shows the rules screen. onCreateView inflates the binding, gets a PonyRulesViewModel from its
 * factory and registers a RulesObserver on the view lifecycle, which renders either the rules or
 * the error state. setUserVisibleHint logs a screen view and recolours the toolbar from the
 * errorHidden flag. host is set only when the attaching context is a ToolColorController, and it
 * is cleared on detach.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import by.com.bratetra.assistant4life.binding.FragmentRulesBinding
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper
import by.com.bratetra.assistant4life.ponycorn.cloud.ToolColorController
import by.com.bratetra.assistant4life.ponycorn.di.PonyViewModelFactories
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyRulesViewModel

class RulesFragment : Fragment() {
    private lateinit var viewModel: PonyRulesViewModel
    internal lateinit var binding: FragmentRulesBinding
    internal var host: ToolColorController? = null
    /**
     * Latest setUserVisibleHint value; on error, RulesObserver recolours the toolbar only while
     * this is true.
     */
    internal var userVisible = false

    private fun observeViewModel() {
        viewModel.getRules().observe(viewLifecycleOwner, RulesObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ToolColorController) host = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRulesBinding.inflate(inflater, container, false)
        binding.loadingHidden = false
        binding.errorHidden = false
        // Initial flags that hold until the first rules value arrives; RulesObserver sets all
        // three.
        binding.imageErrorHidden = true
        viewModel = ViewModelProviders.of(this, PonyViewModelFactories.createRulesFactory(requireContext()))
            .get(PonyRulesViewModel::class.java)
        observeViewModel()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        if(host != null) host = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        if(isVisibleToUser) {
            AnalyticsHelper.sendGAScreenView("Подарки-Пони-Подарки. Правила")
            // The hint may come before onCreateView, when binding is not yet initialized and
            // reading it would throw.
            if(::binding.isInitialized) host?.let {
                if(binding.errorHidden == true) it.changeToolColor(2) else it.changeToolColor(0)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
