/*
 * Shows the message of one Item as a page. The Item is read from the "mitem" argument in onCreate,
 * so the fragment must be created with arguments. The view is inflated in onCreateView and filled
 * in onActivityCreated, once both the view and the activity exist.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.models.firebase.Item;

import app.util.media.AppUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageFragment extends Fragment {
    public View view;
    public Item item;
    public TextView messageText;
    public View messageLayout;

    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Because the instance is retained, item is read once and kept across configuration
        // changes; null arguments would throw here.
        item = getArguments().getParcelable("mitem");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_pager_item, container, false);
        messageText = (TextView) view.findViewById(R.id.msg_text);
        messageText.setTypeface(AppUtils.getRegularTypeface(getContext()));
        messageLayout = view.findViewById(R.id.msg_layout);
        try {
            Drawable cursorDrawable = getResources().getDrawable(R.drawable.bar_bottom);
            // Alpha 10 on the 0 to 255 scale leaves the bar background barely visible; any failure
            // loading it leaves the layout's default background.
            cursorDrawable.setAlpha(10);

            ViewCompat.setBackground(messageLayout, cursorDrawable);

        } catch (Exception ex) {
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        try {
            messageText.setText(item.getMessage());
            // Sizes below 18 keep the layout's own text sizes; at 18 or more the stored size is
            // applied to the TextViews under messageLayout.
            if (AppUtils.getTextSize(getActivity().getApplicationContext()) >= 18.0F) {
                AppUtils.applyTextSize(messageLayout, TextView.class, AppUtils.getTextSize(getActivity().getApplicationContext()));
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public interface OnFragmentInteractionListener {
    }

}
