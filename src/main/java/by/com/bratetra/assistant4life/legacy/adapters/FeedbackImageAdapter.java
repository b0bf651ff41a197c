/*
 * List adapter for images attached to feedback, where each item is a map with "name", "size" and
 * "path" keys. getView reuses row views through a FeedbackItemHolder stored in the view tag. The
 * holder fills in the texts, decodes a reduced thumbnail from the path and attaches delete and
 * open listeners. Those listeners reach back through the holder to this adapter's items, context
 * and notifyDataSetChanged.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;

    /**
     * The caller's own list is stored rather than a copy, so deletions made here also show up in
     * it.
     */
    ArrayList<HashMap<String, String>> items;

    public FeedbackImageAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when an item is removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so layout params from the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.list_fragment_feedback, null);
            convertView.setTag(new FeedbackItemHolder(convertView));
        }

        ((FeedbackItemHolder) convertView.getTag()).bind(getItem(position), position);

        return convertView;
    }

    class FeedbackItemHolder {
        /**
         * Gives the click listeners access to the adapter's context, items and notifyDataSetChanged.
         */
        final FeedbackImageAdapter adapter = FeedbackImageAdapter.this;
        private TextView nameView;
        private TextView sizeView;
        private ImageView imageView;
        private ImageView deleteView;

        FeedbackItemHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.txtFeddbackImageName);
            sizeView = (TextView) view.findViewById(R.id.txtFeddbackImageSize);
            imageView = (ImageView) view.findViewById(R.id.imgFeedbackImage);
            deleteView = (ImageView) view.findViewById(R.id.imgFeedbackImageDelete);
        }

        void bind(HashMap<String, String> data, int position) {
            nameView.setText(data.get("name"));
            sizeView.setText(data.get("size"));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding at a quarter of the width and height turns a 4000x3000 photo into 1000x750,
            // a sixteenth of the pixels.
            options.inSampleSize = 4;
            options.inDither = false;                     //Disable Dithering mode
            options.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
            options.inInputShareable = true;               //Which kind of reference will be used to recover the Bitmap data after being clear
            options.inTempStorage = new byte[32768];
            // The file is decoded on every bind. If it can't be decoded, decodeFile returns null
            // and the image is cleared.
            Bitmap bmp = BitmapFactory.decodeFile(data.get("path"), options);
            imageView.setImageBitmap(bmp);

            // On reused views the new listeners replace the old ones, so they carry this row's
            // data and position.
            deleteView.setOnClickListener(new DeleteImageClickListener(this, data, position));
            imageView.setOnClickListener(new OpenImageClickListener(this, data));
        }
    }


}
