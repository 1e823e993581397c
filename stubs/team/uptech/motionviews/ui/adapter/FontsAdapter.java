// Stand-in for the motion-view library's font list adapter (not served): one row per
// font name, shown in that font.
package team.uptech.motionviews.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import team.uptech.motionviews.utils.FontProvider;

public class FontsAdapter extends ArrayAdapter<String> {

    private final FontProvider fontProvider;

    public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(fontProvider.getTypeface(getItem(position)));
        return row;
    }
}
