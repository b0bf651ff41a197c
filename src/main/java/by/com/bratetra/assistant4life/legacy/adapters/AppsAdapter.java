/*
 * Builds a fixed list of apps from two parallel resource arrays, one of names and one of icons,
 * and opens a detail screen on tap. Each holder keeps the pair it last bound; a click maps the
 * row's position to a type string and replaces the main frame with an AppDetailFragment for that
 * type, adding it to the back stack under the app's name.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.AppDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
    private Context context;
    private List<Pair<String, Integer>> apps;

    public AppsAdapter(Context context) {
        // The icon and name arrays are read by the same index, so the names array must be at least
        // as long as the icon array.
        TypedArray ar = context.getResources().obtainTypedArray(R.array.apps_icons_array);
        String[] names = context.getResources().getStringArray(R.array.apps_names_array);
        this.context = context;

        int len = ar.length();
        apps = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // getResourceId returns -1 when the entry is not a resource, and that -1 is later
            // passed to setImageResource.
            apps.add(new Pair<>(names[i], ar.getResourceId(i, -1)));
        }
        // The typed array must be recycled once read; every value was copied into apps before
        // this.
        ar.recycle();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(apps.get(position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_fragment_apps, viewGroup, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LifeTextView title;
        private ImageView icon;
        private Pair<String, Integer> app;

        public AppViewHolder(View v) {
            super(v);

            // The holder itself handles clicks on the whole row view.
            v.setOnClickListener(this);
            icon = (ImageView) v.findViewById(R.id.imgApp);
            title = (LifeTextView) v.findViewById(R.id.txtAppName);
        }

        void bind(Pair<String, Integer> pair) {
            title.setText(pair.first);
            icon.setImageResource(pair.second);
            app = pair;
        }

        @Override
        public void onClick(View v) {
            // Null only if the row is clicked before any bind.
            String appId = app != null ? app.first : null;
            final int position = getLayoutPosition();

            String appType = null;
            // The type depends only on the row position, not on the bound app, so the order of
            // entries in the resource arrays must match this table; any other position leaves
            // appType null.
            switch (position) {
                case 0:
                    appType = "TYPE_BIP";
                    break;
                case 1:
                    appType = "TYPE_GAMES";
                    break;
                case 2:
                    appType = "TYPE_VIDEO";
                    break;
                case 3:
                    appType = "TYPE_FREE_BASICS";
                    break;
                case 4:
                    appType = "TYPE_YANDEX_MUSIC";
                    break;
                case 5:
                    appType = "TYPE_MAGAZINE";
                    break;
                case 6:
                    appType = "TYPE_FIZY";
                    break;
                case 7:
                    appType = "TYPE_DATING";
                    break;
            }
            // The adapter's context must be a LifeDrawerActivity for this cast to succeed.
            FragmentManager fragmentManager = ((LifeDrawerActivity) context).getSupportFragmentManager();
            AppDetailFragment fragment = AppDetailFragment.newInstance(appType);
            // The app name serves as both the fragment tag and the back stack name, so Back
            // returns to this list.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                                         R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fragment, appId)
                    .addToBackStack(appId)
                    .commit();
        }
    }
}
