/*
 * Adapter for an AnimatedExpandableListView that always has exactly one group, titled with the
 * given string, whose children are the given strings shown as plain text rows. The group row shows
 * the title with an expander icon on its right, switched by the expanded state. The two icon
 * resources are looked up by name once, at construction.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

import java.util.List;

public class ExpandableGroupAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {

	private List<String> children;

	private String groupTitle;

	private final LayoutInflater inflater;

	private final int closeIconRes;
	private final int openIconRes;

	public ExpandableGroupAdapter(Context context, String groupTitle, List<String> extras) {

		this.groupTitle = groupTitle;
		this.children = extras;

		inflater = LayoutInflater.from(context);

		// getIdentifier returns 0 when the drawable is not found in the app's package, and a 0
		// resource then shows no icon.
		closeIconRes = context.getResources().getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
		openIconRes = context.getResources().getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {

		// groupPosition is ignored because there is only one group.
		return children.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * Reuses the holder stored in the recycled view's tag, so a row is inflated only when no view
	 * is passed in.
	 */
	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_child_extra, parent, false);

			holder = new ChildViewHolder(convertView);

			convertView.setTag(holder);
		} else {

			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.setInfo(getChild(groupPosition, childPosition));

		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {

		return children.size();
	}

	@Override
	public String getGroup(int groupPosition) {

		return groupTitle;
	}

	@Override
	public int getGroupCount() {

		// Always one group, so every group position seen here is 0.
		return 1;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_group, parent, false);

			holder = new GroupViewHolder(convertView, openIconRes, closeIconRes);

			convertView.setTag(holder);
		} else {

			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.bind(getGroup(groupPosition), isExpanded);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}

	private static class ChildViewHolder {

		private TextView infoView;

		ChildViewHolder(View v) {

			this.infoView = (TextView) v.findViewById(R.id.txt_info);
		}

		void setInfo(String info) {

			this.infoView.setText(info);
		}
	}

	/**
	 * Holds the group row's views. The imgBundle icon is always hidden, and the expander shows as
	 * a compound drawable on the title.
	 */
	private static class GroupViewHolder {

		private LifeTextView titleView;
		private AppCompatImageView iconView;

		private final int openIcon;
		private final int closeIcon;

		GroupViewHolder(View v, int openIcon, int closeIcon) {

			this.openIcon = openIcon;
			this.closeIcon = closeIcon;

			titleView = (LifeTextView) v.findViewById(R.id.txtServiceGroup);
			iconView = (AppCompatImageView) v.findViewById(R.id.imgBundle);

			iconView.setVisibility(View.GONE);
		}

		void bind(String title, boolean isExpanded) {

			titleView.setText(title);
			// An expanded group shows closeIcon and a collapsed one shows openIcon, both at the
			// end of the title.
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? closeIcon : openIcon, 0);
		}
	}
}
