/*
 * Feeds a list widget from a list of hobbies, showing each hobby as a checkbox whose label and
 * checked state come from that hobby; rows are reused through a holder stored in the view's tag.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.mlls.Hobbies;

import java.util.List;

public class HobbiesAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes made to the caller's list show up on the next refresh.
	 */
	private List<Hobbies> hobbies;

	public HobbiesAdapter(Context context, List<Hobbies> hobbies) {
		inflater = LayoutInflater.from(context);
		this.hobbies = hobbies;
	}

	public int getCount() {
		return hobbies.size();
	}

	public Hobbies getItem(int position) {
		return hobbies.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		HobbyViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_fragment_profile_hobbies, null);
			holder = new HobbyViewHolder(view);
			// The holder is kept in the tag so a recycled row skips the findViewById lookups.
			view.setTag(holder);
		}else {
			holder = (HobbyViewHolder) view.getTag();
		}
		Hobbies current = getItem(position);
		holder.bind(current);
		return view;
	}

	private static class HobbyViewHolder {
		private CheckBox checkBox;
		HobbyViewHolder(View view) {
			checkBox	= (CheckBox) view.findViewById(R.id.cbMyLifeHobbie);
		}
		void bind(Hobbies hobby) {
			checkBox.setText(hobby.getHobbyName());
			checkBox.setChecked(hobby.getHobbyStatus());
		}
	}
}
