/*
 * Shows the balance breakdown as one RecyclerView list and sends taps on its rows to other
 * screens. The view model loads rows in the background, and two observers bound to the view
 * lifecycle push them into the adapter and toggle progress. Row callbacks reach the private
 * navigation methods through the companion helpers, and each path ends in replaceFragment. Errors
 * arrive through the injected handler while the fragment is attached.
 */
package by.com.bratetra.assistant4life.balancedetails

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.balancedetails.adapter.CategoryAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.ConnectedServicesAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.FillUpAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.HeaderAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.ItemAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.MonetaryBalanceAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.MsisdnAdapterDelegate
import by.com.bratetra.assistant4life.balancedetails.adapter.SubItemDelegate
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment
import by.com.bratetra.assistant4life.requestPermissions
import by.com.bratetra.assistant4life.view.base.BaseActivity

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class BalanceDetailsFragment : BaseFragment(), ErrorHandler.ErrorEventListener {

	/**
	 * Starts at 0, so the first onResume always refreshes; as a fragment field it survives view
	 * re-creation.
	 */
	private var lastRefreshMillis = 0L
	val viewModel: BalanceDetailsViewModel by viewModel()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_balance_details, container, false)

		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Created on first use in onViewCreated and kept for the fragment's life, so a re-created view
	 * reattaches the same adapter and its items.
	 */
	private val adapter: BalanceDetailsAdapter by lazy { BalanceDetailsAdapterFactory(this).invoke() }

	override fun onResume() {
		super.onResume()
		val currentTimeMillis = System.currentTimeMillis()
		// Throttles reloads: resuming 30 000 ms after the last refresh skips it, while 61 000 ms
		// reloads and moves the mark.
		if (currentTimeMillis - lastRefreshMillis > 60 * 1000) {
			lastRefreshMillis = currentTimeMillis
			viewModel.refreshBalanceDetails()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
			layoutManager = LinearLayoutManager(context)
			setHasFixedSize(true)
			adapter = this@BalanceDetailsFragment.adapter
		}

		// Bound to the view lifecycle, so updates stop when the view is destroyed and resume on a
		// new view.
		viewModel.balanceDetailsLiveData.observe(viewLifecycleOwner, BalanceDetailsObserver(this))
		viewModel.loadingLiveData.observe(viewLifecycleOwner, LoadingObserver(this))
	}

	/**
	 * Reloads unconditionally, bypassing the one-minute throttle and leaving lastRefreshMillis
	 * unchanged.
	 */
	override fun restartTask() {
		super.restartTask()

		viewModel.refreshBalanceDetails()
	}

	private val errorHandler: ErrorHandler by inject("APP_ERROR_HANDLER")

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Listens only while attached; onDetach removes the listener before calling super.
		errorHandler.addListener(this)
	}

	override fun onDetach() {
		errorHandler.removeListener(this)

		super.onDetach()
	}

	override fun onErrorEvent(event: ErrorEvent) {
		// A load that throws stops before posting loading=false, so progress is hidden here.
		setProgress(false)
		showErrorDialogWithMessage(activity, event.message)
	}

	/**
	 * Gives the callbacks and observers in this package access to the private adapter and
	 * navigation methods.
	 */
	internal companion object {

		internal fun getAdapterFor(fragment: BalanceDetailsFragment) = fragment.adapter

		internal fun replaceFragmentFor(fragment: BalanceDetailsFragment, f: Fragment, tag: String) {
			fragment.replaceFragment(f, tag)
		}

		internal fun openServiceDetailsFor(fragment: BalanceDetailsFragment, code: String, title: String) {
			fragment.openServiceDetails(code, title)
		}

		internal fun onConnectedServicesClick(fragment: BalanceDetailsFragment) {
			fragment.showActiveServices()
		}

		internal fun onLocationClick(fragment: BalanceDetailsFragment) {
			fragment.requestLocationPermissions()
		}
	}

	/**
	 * As wired by the factory, onPaymentClick requests location permissions,
	 * onConnectedServicesClick opens active services, and onSubItemClick opens details for a code
	 * and title.
	 */
	inner class BalanceDetailsAdapter(onPaymentClick: () -> Unit, onConnectedServicesClick: () -> Unit, onSubItemClick: (String, String) -> Unit) :
			ListDelegationAdapter<List<Any>>() {

		init {
			// Must stay mutable because updateItems casts items to MutableList and edits it in
			// place.
			items = mutableListOf()
			// For each item the manager uses the first delegate, in this order, that accepts it.
			with(delegatesManager) {
				addDelegate(CategoryAdapterDelegate())
				addDelegate(HeaderAdapterDelegate())
				addDelegate(ItemAdapterDelegate(onSubItemClick))
				addDelegate(SubItemDelegate())
				addDelegate(MonetaryBalanceAdapterDelegate())
				addDelegate(MsisdnAdapterDelegate())
				addDelegate(FillUpAdapterDelegate(onPaymentClick))
				addDelegate(
						ConnectedServicesAdapterDelegate(
								ConnectedServicesClickAction(onSubItemClick, onPaymentClick, onConnectedServicesClick)))
			}
		}

		/**
		 * Replaces everything and rebinds every row with no diffing, even when the new list is
		 * identical.
		 */
		internal fun updateItems(data: List<Any>) {
			(items as MutableList<Any>).clear()
			(items as MutableList<Any>).addAll(data)
			notifyDataSetChanged()
		}
	}

	private fun navigateToPaymentFragment() {
		val f = AssistPaymentFragment.newInstance()
		val title = getString(R.string.title_payment)

		replaceFragment(f, title)
	}

	private fun showActiveServices() {
		// The connected services list is the legacy screen of that title.
		val f = by.com.bratetra.assistant4life.legacy.fragments.BalanceDetailsFragment()
		val title = getString(R.string.active_services)
		replaceFragment(f, title)
	}

	/**
	 * Requests both location permissions and phone state together, with navigateToPaymentFragment
	 * as the callback; the activity must be a BaseActivity.
	 */
	private fun requestLocationPermissions() {
		requestPermissions(
				activity as BaseActivity,
				this::navigateToPaymentFragment,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE
		)
	}

	private fun openServiceDetails(code: String, title: String) {
		// Each tap creates a new LiveData and observer, tied to the fragment's lifecycle rather
		// than the view's.
		viewModel.getTariffAvailability(code, activity).observe(this, TariffAvailabilityObserver(this, code, title))
	}

	/**
	 * The title serves as both fragment tag and back stack name, and the four animators cover
	 * enter, exit, pop enter and pop exit.
	 */
	private fun replaceFragment(f: Fragment, title: String) {
		val fm = (activity as AppCompatActivity).supportFragmentManager!!
		val ft = fm.beginTransaction().setCustomAnimations(
				R.animator.fragment_slide_left_enter,
				R.animator.fragment_slide_left_exit,
				R.animator.fragment_slide_right_enter,
				R.animator.fragment_slide_right_exit)
		ft.replace(R.id.frame_container, f, title)
		ft.addToBackStack(title)
		ft.commit()
	}

}
