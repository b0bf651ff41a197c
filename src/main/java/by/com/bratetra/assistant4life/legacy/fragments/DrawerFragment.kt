/*
 * Hosts the navigation drawer's content: a menu list built from resource arrays and an account
 * panel backed by the application's account list. The host activity is expected to implement
 * DrawerCallbacks, and menu picks and account actions are passed on to it. setupDrawerToggle ties
 * the fragment to the activity's DrawerLayout and toolbar. A checkbox switches between menu and
 * account panel, and closing the drawer unchecks it. Views are looked up on every call rather than
 * cached, so the public update methods need the fragment's view to exist.
 */
package by.com.bratetra.assistant4life.legacy.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import by.com.bratetra.assistant4life.legacy.adapters.AccountListAdapter
import by.com.bratetra.assistant4life.legacy.adapters.DrawerAdapter
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView
import by.com.bratetra.assistant4life.legacy.models.DrawerItem
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData
import com.mikhaellopez.circularimageview.CircularImageView
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView
import org.jetbrains.anko.sdk27.coroutines.onClick

class DrawerFragment : Fragment() {

    /**
     * Contract for the host activity; the active tag it returns is used to re-highlight the
     * matching menu item each time the drawer opens.
     */
    interface DrawerCallbacks {
        fun getActiveTag() : String
        fun setActiveTag(tag: String)
        fun onPositionSelected(position: Int)
        fun onAccountAdded (pos : Int, tag : String)
        fun onAccountChosen(acc : AccountData)
    }
    /**
     * Null while detached, or when the host does not implement DrawerCallbacks, which is why most
     * calls on it are safe calls.
     */
    private var callbacks: DrawerCallbacks? = null
    /**
     * Set only in setupDrawerToggle; the add-account click closes the drawer around anchorView, so
     * that setup must have run before the click.
     */
    private var drawerLayout: androidx.drawerlayout.widget.DrawerLayout? = null
    private var anchorView: View? = null
    /**
     * Created in populateDrawerItems, which has to run before the drawer is first opened because
     * onDrawerOpened reads it.
     */
    private lateinit var adapter: DrawerAdapter
    /**
     * Created in onViewCreated, so refreshAccounts must not be called before the view exists.
     */
    private lateinit var accountsListAdapter : AccountListAdapter

    /**
     * Re-reads the account list from the application instance and redraws the drag-and-drop list,
     * so accounts that were added, edited or removed show up.
     */
    fun refreshAccounts () {
        accountsListAdapter.setAccounts(Assistant4LifeApplication.getInstance().getAccountDataList())
        accountsListAdapter.notifyDataSetChanged()
        view!!.findViewById<DynamicListView>(ViewIds.list_accounts).invalidate()
    }

    interface AccountActionListener {
        fun onEntryChosen (position : Int, tag : String)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a DrawerCallbacks, the cast throws ClassCastException, which is
        // caught and logged and leaves callbacks null.
        try {
            callbacks = context as DrawerCallbacks
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drawer, container, false)
    }

    /**
     * Drops the host reference so the detached fragment keeps no activity.
     */
    override fun onDetach() {
        callbacks?.let{
            callbacks = null
        }
        super.onDetach()

    }

    /**
     * Wires the account panel. The checkbox toggles panel against menu through
     * AccountSwitchListener. The add row reports position 0 to the host and closes the drawer. The
     * account list gets edit and delete handlers plus drag-and-drop reordering.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<CheckBox>(ViewIds.cbAccountSpinner)).setOnCheckedChangeListener(
                AccountSwitchListener(this)
        )
        val addRelLayout = requireView().findViewById<RelativeLayout>(ViewIds.relLayoultAccountAdd)
        addRelLayout.onClick {
            callbacks?.onPositionSelected(0)
            drawerLayout?.closeDrawer(anchorView!!)
        }
        val accSettRelLayout : RelativeLayout = requireView().findViewById<RelativeLayout>(ViewIds.relLayoultAccountSettings)
        accSettRelLayout.onClick { DrawerViewCreatedLambda(this@DrawerFragment).run() }

        val accounts = Assistant4LifeApplication.getInstance().accountDataList
        // The adapter starts with the list fetched here; refreshAccounts later swaps in a fresh
        // one through setAccounts.
        accountsListAdapter = AccountListAdapter(activity, accounts)
        accountsListAdapter.setEditListener(DrawerAccountListener(this))
        accountsListAdapter.setDeleteListener(DrawerAccountPositionHandler(this))
        view.findViewById<DynamicListView>(ViewIds.list_accounts).setAdapter(accountsListAdapter)
        view.findViewById<DynamicListView>(ViewIds.list_accounts).enableDragAndDrop()
    }

    /**
     * Only exists decides the branch; when it is true the bitmap is passed on without a null
     * check.
     */
    fun setActiveAccountImage (exists: Boolean, bitmap: Bitmap?) {
        if (exists)
            (requireView().findViewById<CircularImageView>(ViewIds.imageActiveAccount)).setImageBitmap(bitmap)
        else
            (requireView().findViewById<CircularImageView>(ViewIds.imageActiveAccount)).setImageResource(R.drawable.ic_account_empty)
    }

    fun updateActiveAccount () {
        (requireView().findViewById<LifeTextView>(ViewIds.txtActiveAccount)).setText(Assistant4LifeApplication.getInstance().activeAccountName)
        val tag: String? = Assistant4LifeApplication.getInstance().activeAccountTag
        // TextUtils.isEmpty treats both null and "" as absent, so an account without a tag shows
        // only its name.
        if (TextUtils.isEmpty(tag)) {
            (requireView().findViewById<LifeTextView>(ViewIds.txtActiveAccountTag)).visibility = View.GONE
        } else {
            (requireView().findViewById<LifeTextView>(ViewIds.txtActiveAccountTag)).visibility = View.VISIBLE
            requireView().findViewById<LifeTextView>(ViewIds.txtActiveAccountTag).setText(tag)
        }
    }

    /**
     * Builds one DrawerItem per title. Both icon arrays are read at the same index, so each needs
     * at least as many entries as the titles array. showlocal switches all three arrays to their
     * bundle variants. Nothing happens when the fragment has no activity.
     */
    fun populateDrawerItems(showlocal: Boolean = false) {
        activity?.let { currentActivity ->

            val resources = currentActivity.resources
            val titles = resources.getStringArray(if (showlocal) R.array.navigation_drawer_bundles_items else R.array.navigation_drawer_items)
            val tempIcons = resources.obtainTypedArray(if (showlocal) R.array.navigation_drawer_bundles_icons else R.array.navigation_drawer_icons)
            val tempIconsPressed = resources.obtainTypedArray(if (showlocal) R.array.navigation_drawer_bundles_icons_pressed else R.array.navigation_drawer_icons_pressed)
            val drawerItems = ArrayList<DrawerItem>()
            var i = 0
            val length = titles.size
            while (i < length) {
                // getResourceId returns -1 for a missing entry; the non-null assertions below
                // expect every index to resolve to a drawable.
                val icon_active = ContextCompat.getDrawable(activity!!, tempIconsPressed.getResourceId(i, -1))
                val icon = ContextCompat.getDrawable(activity!!, tempIcons.getResourceId(i, -1))
                val title = titles[i]

                // The normal icon gets the divider text colour and the pressed icon gets the
                // primary colour.
                drawerItems.add(
                        DrawerItem(
                                title,
                                tintDrawable(activity!!, icon!!, R.color.colorDividerText),
                                tintDrawable(activity!!, icon_active!!, R.color.colorPrimary)
                        ))
                i++
            }
            // TypedArrays are pooled, so they are returned once every index has been read.
            tempIcons.recycle()
            tempIconsPressed.recycle()

            view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.rv_drawer_list).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(currentActivity)

            // A new adapter replaces any earlier one each time this runs; DrawerTagSelector
            // receives the fragment to handle item picks.
            adapter = DrawerAdapter(drawerItems, DrawerTagSelector(this))
            view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.rv_drawer_list).adapter = adapter
        }
    }

    /**
     * drawerViewId is the id of the drawer view in the activity, used later to close the drawer.
     */
    fun setupDrawerToggle(drawerViewId: Int, drawerLayout: androidx.drawerlayout.widget.DrawerLayout, toolbar: androidx.appcompat.widget.Toolbar) {
        // Needs an attached fragment; the id is resolved in the activity's layout, not in the
        // fragment's own view.
        val currentActivity = activity!!
        anchorView = currentActivity.findViewById(drawerViewId)
        this.drawerLayout = drawerLayout
        val drawerToggle = object : ActionBarDrawerToggle(currentActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                (view!!.findViewById<CheckBox>(ViewIds.cbAccountSpinner)).setChecked(false)
                activity!!.invalidateOptionsMenu()
            }
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                activity!!.invalidateOptionsMenu()
                val tempActiveTag = callbacks!!.getActiveTag()
                // An empty tag leaves the current highlight unchanged.
                if (tempActiveTag.isNotEmpty())
                    adapter.selectByTitle(tempActiveTag)
            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Dims the toolbar as the drawer slides: closed (0) gives alpha 1, half open (0.5)
                // gives 0.75, and fully open (1) gives 0.5.
                toolbar.alpha = 1 - slideOffset / 2
            }
        }
        this.drawerLayout?.addDrawerListener(drawerToggle)
        // syncState is deferred through post so that it runs after the current UI work, once the
        // layout knows its drawer state.
        this.drawerLayout?.post(DrawerSyncRunnable(drawerToggle))
    }

    /**
     * Changes the given drawable in place with SRC_IN, so every non-transparent pixel takes the
     * colour, and returns that same instance.
     */
    fun tintDrawable(ctx: Context, drawable: Drawable, color: Int): Drawable {
        drawable.setColorFilter(ContextCompat.getColor(ctx, color), android.graphics.PorterDuff.Mode.SRC_IN)
        return drawable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // For the drawer's listeners, which live outside this class.
        fun getCallbacks(fragment: DrawerFragment) = fragment.callbacks
        fun getDrawerLayout(fragment: DrawerFragment) = fragment.drawerLayout
        fun getAnchorView(fragment: DrawerFragment) = fragment.anchorView
    }
}
