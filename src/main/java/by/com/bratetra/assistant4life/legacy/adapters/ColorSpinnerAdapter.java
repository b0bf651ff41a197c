/*
 * Spinner adapter over a list of ColorSpinnerAdapterItem, where each row, in both the closed
 * spinner and the drop-down, shows the item's display name on a background of the item's colour.
 * It is also a selection listener: when registered on a spinner, each selection sends the chosen
 * item's colour to the colour callback and then its position to the index callback. Both callbacks
 * are optional and set after construction.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.legacy.api.IndexCallback;
import by.com.bratetra.assistant4life.legacy.api.IntCallback;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.ColorSpinnerAdapterItem;

import java.util.ArrayList;

public class ColorSpinnerAdapter extends ArrayAdapter<ColorSpinnerAdapterItem> implements SpinnerAdapter,AdapterView.OnItemSelectedListener {

    /**
     * Indexed by the spinner position in both view methods and onItemSelected, so it must line up
     * with the adapter's items.
     */
    private ArrayList<ColorSpinnerAdapterItem> colors;
    private IndexCallback indexCallback;

    private IntCallback colorListener;    
    
    public ColorSpinnerAdapter(Context context, int textViewResourceId, ArrayList<ColorSpinnerAdapterItem> colors) {
        super(context, textViewResourceId, colors);
        this.colors = colors;
    }

    public void setColorListener(IntCallback colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        super.getDropDownView(position, convertView, parent);

        // Reuses a recycled row when one is given. Otherwise it inflates the platform
        // simple_list_item_1, whose TextView has id text1.
        if (convertView == null) {
            convertView = View.inflate(getContext(), android.R.layout.simple_list_item_1,  null);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        tv.setBackgroundColor(colors.get(position).getColor());
        tv.setText(colors.get(position).getDisplayName());

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(android.R.layout.simple_list_item_1, null);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        tv.setBackgroundColor(colors.get(position).getColor());
        tv.setText(colors.get(position).getDisplayName());

        return convertView;
    }

    /**
     * Either callback may be null and is then skipped. The colour goes out before the index.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (colorListener != null) {
            colorListener.onValue(colors.get(position).getColor());
        }

        if (indexCallback != null) {
            indexCallback.onIndex(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Receives the selected position from onItemSelected.
     */
    public void setPositionListener(IndexCallback callback) {
        this.indexCallback = callback;
    }
}
