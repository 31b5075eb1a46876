/*
 * Route card built only through newInstance, with its title, text and switch type stored in the
 * fragment's argument Bundle. onCreateContentView reads them back. A type of 0 hides the switch;
 * any other value wires three buttons that call back into the hosting LbsRouteResultActivity.
 */
package com.baidu.wearsearchapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.LbsRouteResultActivity;
import com.baidu.wearsearchapp.util.Constants;

/**
 * One card of the route pager: a title and a text; with the type switch shown, its buttons ask
 * LbsRouteResultActivity for the route of that type.
 */
public class RouteCardFragment extends CardFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateContentView, which reads
     * them.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_TYPE = "type";

    /**
     * @param type the route type shown (1002 driving, 1003 walking, 1004 transit) for a card with
     *             the type switch, or 0 for none
     */
    public static RouteCardFragment newInstance(String title, String text, int type) {
        RouteCardFragment fragment = new RouteCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_TYPE, type);
        // Values go in the arguments rather than in fields, so Android still has them when it
        // recreates the fragment with its no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.lbs_route_card, null);
        ((TextView) contentView.findViewById(R.id.route_card_title))
                .setText(getArguments().getString(ARG_TITLE));
        ((TextView) contentView.findViewById(R.id.route_card_text))
                .setText(getArguments().getString(ARG_TEXT));
        // getInt gives 0 when the key is absent, so a card without a stored type also hides the
        // switch.
        int type = getArguments().getInt(ARG_TYPE);
        if (type == 0) {
            contentView.findViewById(R.id.route_type_switch).setVisibility(View.GONE);
        } else {
            // All three buttons are wired, including the one for the type already shown. Only that
            // one is made bold.
            bindSwitch(contentView, R.id.route_type_transit, Constants.LBS_ROUTE_TYPE_TRANSIT, type);
            bindSwitch(contentView, R.id.route_type_driving, Constants.LBS_ROUTE_TYPE_DRIVING, type);
            bindSwitch(contentView, R.id.route_type_walking, Constants.LBS_ROUTE_TYPE_WALKING, type);
        }
        return contentView;
    }

    private void bindSwitch(View contentView, int id, final int type, int shownType) {
        TextView button = (TextView) contentView.findViewById(id);
        if (type == shownType) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The cast needs the host to be LbsRouteResultActivity, which is the screen these cards
        // are created for.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LbsRouteResultActivity) getActivity()).switchRouteType(type);
            }
        });
    }
}
