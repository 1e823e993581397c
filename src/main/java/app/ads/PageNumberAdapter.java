/*
 * Shows a list of string labels, each numbered by its 1-based position through
 * AppUtils.stylizeText. Rows use the platform simple_list_item_1 layout and are recycled with a
 * RowHolder stored as the view tag, so findViewById runs once per inflated row.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.util.media.AppUtils;

public class PageNumberAdapter extends ArrayAdapter<String> {
    public final LayoutInflater inflater;

    public PageNumberAdapter(
            final Context context, List<String> objects, PageNumberMap pageNumberMap) {
        // Resource id 0 is passed because getView inflates every row itself.
        super(context, 0, objects);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RowHolder row;

        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            row = new RowHolder(convertView);
            convertView.setTag(row);
        } else {
            row = (RowHolder) convertView.getTag();
        }

        final String label = getItem(position);
        // The list position is 0-based, so position 0 is passed as 1.
        row.labelView.setText(AppUtils.stylizeText(position + 1, label));

        return convertView;
    }

    public static class RowHolder {
        public TextView labelView;

        public RowHolder(View view) {
            labelView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
