/*
 * Adapter for the services menu. Titles and two parallel icon arrays from resources become rows
 * with a state-dependent icon, and a tap opens the fragment for that row's position. The
 * constructor builds every StateListDrawable up front, so getView only binds a prepared pair. On
 * click, ServiceViewHolder picks one of twelve fragment classes by its stored position, shows the
 * activity's progress bar and replaces the main container with a back-stack entry named after the
 * row title. The context must be a LifeDrawerActivity, both for the fragment manager and for the
 * progress bar.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.AdditionalServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.AppsListFragment;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.fragments.CloudServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.LifeCellMixFragment;
import by.com.bratetra.assistant4life.legacy.fragments.LpServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.MixServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.NavigationTransportFragment;
import by.com.bratetra.assistant4life.legacy.fragments.RelaxServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.SmsServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.VoiceServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.InternetFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.RoamingFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ServicesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private String[] titles;
    private final List<Pair<String, StateListDrawable>> items;
    private final FragmentManager fragmentManager;

    public ServicesAdapter(Context context) {
        // The cast makes a LifeDrawerActivity context mandatory, and any other context throws
        // ClassCastException here.
        LifeDrawerActivity activity = (LifeDrawerActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The number of rows comes from this title array. Both icon arrays are read at the same
        // positions, and getResourceId returns -1 for an entry that holds no resource.
        titles = context.getResources().getStringArray(R.array.services_list_titles);
        TypedArray normal = context.getResources().obtainTypedArray(R.array.services_list_icons);
        TypedArray selected = context.getResources().obtainTypedArray(R.array.services_list_icons_pressed);
        final int count = titles.length;
        items = new ArrayList<>(count);
        Drawable n;
        Drawable s;
        StateListDrawable stateList;
        int[] states;
        for (int i = 0; i < count; i++) {
            stateList = new StateListDrawable();
            // The pressed-style icon is fetched once per row, and the same Drawable object is
            // tinted and registered for both the focused and the pressed state.
            s = ContextCompat.getDrawable(context, selected.getResourceId(i, -1));
            n = ContextCompat.getDrawable(context, normal.getResourceId(i, -1));
            // Entries are matched in the order they are added: focused first, then pressed, then
            // any state set without activated (the minus sign means the state must be absent),
            // which shows the plain icon.
            states = new int[]{android.R.attr.state_focused};
            stateList.addState(states, tintDrawable(context, s, R.color.colorPrimary));
            states = new int[]{android.R.attr.state_pressed};
            stateList.addState(states, tintDrawable(context, s, R.color.colorPrimary));
            states = new int[]{-android.R.attr.state_activated};
            stateList.addState(states, n);
            items.add(new Pair<>(titles[i], stateList));
        }
        // Both TypedArrays are recycled only after every resource id has been read from them, as
        // the framework requires once they are no longer used.
        normal.recycle();
        selected.recycle();
    }

    @Override
    public int getCount() {
        // Counts titles, which equals the size of items because the constructor built one item per
        // title.
        return titles.length;
    }

    @Override
    public Pair<String, StateListDrawable> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_fragment_services, parent, false);
            view.setTag(new ServiceViewHolder(view));
        }
        ((ServiceViewHolder) view.getTag()).bind(getItem(position), position);
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private class ServiceViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private LifeTextView titleView;
        /**
         * Position of the row last bound to this holder. onClick chooses the fragment from it, so
         * bind must update it whenever a recycled row is rebound.
         */
        private int position;

        ServiceViewHolder(View view) {
            view.setOnClickListener(this);
            titleView = (LifeTextView) view.findViewById(R.id.txtServiceName);
            iconView = (ImageView) view.findViewById(R.id.imgService);
        }

        void bind(Pair<String, StateListDrawable> pair, int position) {
            this.position = position;
            titleView.setText(pair.first);
            iconView.setImageDrawable(pair.second);
        }

        @Override
        public void onClick(View view) {
            final BaseFragment fragment;
            // Positions follow the order of services_list_titles; for example, a tap on row 2
            // opens InternetFragment and one on row 11 opens LpServicesFragment.
            switch (position) {
                case 0:
                    fragment = new LifeCellMixFragment();
                    break;
                case 1:
                    fragment = new RoamingFragment();
                    break;
                case 2:
                    fragment = new InternetFragment();
                    break;
                case 3:
                    fragment = new VoiceServicesFragment();
                    break;
                case 4:
                    fragment = new SmsServicesFragment();
                    break;
                case 5:
                    fragment = new AdditionalServicesFragment();
                    break;
                case 6:
                    fragment = new MixServicesFragment();
                    break;
                case 7:
                    fragment = new NavigationTransportFragment();
                    break;
                case 8:
                    fragment = new RelaxServicesFragment();
                    break;
                case 9:
                    fragment = new CloudServicesFragment();
                    break;
                case 10:
                    fragment = new AppsListFragment();
                    break;
                case 11:
                    fragment = new LpServicesFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            ((LifeDrawerActivity) context).setProgressBarVisible(true);
            // The shown title is used as both the fragment tag and the back-stack name, so two
            // rows with identical titles would share a tag.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fragment, titleView.getText().toString())
                    .addToBackStack(titleView.getText().toString())
                    .commit();
        }
    }

    /**
     * Applies the color as an SRC_IN filter, which replaces the drawable's colors and keeps its
     * alpha shape. It returns the same object it received, now changed.
     */
    private Drawable tintDrawable(Context context, Drawable drawable, int colorResId) {
        drawable.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
