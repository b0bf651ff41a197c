/*
 * Shows the history screen. onCreateView inflates the binding, fetches a PonyHistoryViewModel from
 * its factory, attaches a HistoryAdapter and registers a HistoryObserver. That observer either
 * fills the list or shows the error state, and it sets dataLoaded. setUserVisibleHint reads this
 * state to re-request history and to pick the toolbar colour through host, which is set only while
 * the fragment is attached to a ToolColorController context.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import by.com.bratetra.assistant4life.binding.HistoryFragmentBinding
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper
import by.com.bratetra.assistant4life.ponycorn.a.HistoryAdapter
import by.com.bratetra.assistant4life.ponycorn.cloud.ToolColorController
import by.com.bratetra.assistant4life.ponycorn.di.PonyViewModelFactories
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyHistoryViewModel

class HistoryFragment : Fragment() {
    private lateinit var viewModel: PonyHistoryViewModel
    internal lateinit var binding: HistoryFragmentBinding
    internal lateinit var adapter: HistoryAdapter
    internal var host: ToolColorController? = null
    /**
     * Written by HistoryObserver; true only when the last response had status "ready".
     */
    internal var dataLoaded = false
    /**
     * Latest setUserVisibleHint value, read by HistoryObserver before it recolours the toolbar.
     */
    internal var userVisible = false

    private fun observeViewModel() {
        // Bound to the view lifecycle, so it stops with the view; binding and adapter must already
        // be set, as the observer writes to both.
        viewModel.getHistory().observe(viewLifecycleOwner, HistoryObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ToolColorController) host = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        binding.loadingVisible = false
        binding.errorVisible = false
        binding.contentVisible = true
        viewModel = ViewModelProviders.of(this, PonyViewModelFactories.createHistoryFactory(requireContext()))
            .get(PonyHistoryViewModel::class.java)
        adapter = HistoryAdapter()
        binding.historyRecycler.adapter = adapter
        observeViewModel()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        if(host != null) host = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        // Before the first "ready" response, becoming visible re-requests nothing.
        if(isVisibleToUser && dataLoaded) viewModel.observeHistory()
        if(isVisibleToUser) {
            AnalyticsHelper.sendGAScreenView("Подарки-Пони-Подарки. История")
            // The hint can arrive before onCreateView, and reading binding then would throw.
            if(::binding.isInitialized) host?.let {
                if(binding.errorVisible == true) it.changeToolColor(2) else it.changeToolColor(0)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
