/*
 * Renders one nearby-place result as a wearable card, using a detailed layout when the result has
 * a tag or detail type and a small layout otherwise. Both layouts fill the name, distance and
 * address and wire the open button. The detailed layout also fills stars, price, a group-deal
 * icon, tag, a collapsible detail section, sub-ratings, phone and hours. The open and call actions
 * show a toast and then send broadcasts from the host LbsNearbyResultActivity, carrying the detail
 * URL or the first phone number. The host reference is set in onAttach and cleared in onDetach,
 * and creating the view also broadcasts a page-shown action.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.LbsNearbyResultActivity;
import com.baidu.wearsearchapp.model.NearByResults.NearByResult;
import com.common.util.CommonUtils;

public class NearbyFragment extends CardFragment {

    private LbsNearbyResultActivity activity;
    /**
     * The place shown by this card, given to the constructor; every view and action reads it
     * without a null check.
     */
    private NearByResult result;


    public NearbyFragment(NearByResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to an LbsNearbyResultActivity host; any other activity
        // throws ClassCastException.
        this.activity = (LbsNearbyResultActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        activity = null;
    }

    /**
     * Shows the tip toast centered, then broadcasts "action_open_url_on_phone" with the result's
     * detailUrl under the "open_url" extra.
     */
    void openUrlOnPhone() {
        Toast toast =  Toast.makeText(activity , activity.getResources().getString(R.string.open_on_phone_tip), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER , 0, 0);
        toast.show(); 

        Intent action = new Intent("action_open_url_on_phone");
        action.putExtra("open_url", result.detailUrl);
        activity.sendBroadcast(action);
    }

    void callPhone() {
        Toast toast =  Toast.makeText(activity , getActivity().getResources().getString(R.string.call_on_phone_tip), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER , 0, 0);
        toast.show(); 

        // Only the first entry of a comma-separated list is sent, so "123,456" broadcasts "123". A
        // value without a comma is sent unchanged.
        String phoneNumber = result.phoneNum ;
        if (phoneNumber.contains(",")) {
            phoneNumber = phoneNumber.split(",")[0];
        } 

        Intent action = new Intent("action_call_number_on_phone");
        action.putExtra("call_number" , phoneNumber);
        activity.sendBroadcast(action);
    }

    /**
     * Doubles overallRating and chooses a band, setting stars to the full image starting from star
     * five and moving down. r in [7,9) fills one star, [5,7) two, [3,5) three, [1,3) four, and
     * below 1 but not 0 fills all five.
     */
    private void setRatingStars(View contentView) {
        ImageView starOne = (ImageView) contentView.findViewById(R.id.star_one);
        ImageView starTwo = (ImageView) contentView.findViewById(R.id.star_two);
        ImageView starThree = (ImageView) contentView.findViewById(R.id.star_three);
        ImageView starFour = (ImageView) contentView.findViewById(R.id.star_four);
        ImageView starFive = (ImageView) contentView.findViewById(R.id.star_five);

        // Example: overallRating 2.8 gives r 5.6, which falls in [5,7), so stars five and four get
        // the full image.
        double r = result.overallRating * 2;

        if (r < 9 && r >= 7) {
            starFive.setImageResource(R.drawable.star_img_full);
        } else if (r < 7 && r >= 5) {
            starFive.setImageResource(R.drawable.star_img_full);
            starFour.setImageResource(R.drawable.star_img_full);
        } else if (r < 5 && r >= 3) {
            starFive.setImageResource(R.drawable.star_img_full);
            starFour.setImageResource(R.drawable.star_img_full);
            starThree.setImageResource(R.drawable.star_img_full);
        } else if (r < 3 && r >= 1) {
            starFive.setImageResource(R.drawable.star_img_full);
            starFour.setImageResource(R.drawable.star_img_full);
            starThree.setImageResource(R.drawable.star_img_full);
            starTwo.setImageResource(R.drawable.star_img_full);
        } else if (r < 1 && r != 0) {
            starFive.setImageResource(R.drawable.star_img_full);
            starFour.setImageResource(R.drawable.star_img_full);
            starThree.setImageResource(R.drawable.star_img_full);
            starTwo.setImageResource(R.drawable.star_img_full);
            starOne.setImageResource(R.drawable.star_img_full);
        } else if (r == 0) {       
            starFive.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starThree.setVisibility(View.GONE);
            starTwo.setVisibility(View.GONE);
            starOne.setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstance) {
        View contentView = null;
        // A non-empty tag or detailType selects the detailed layout. Otherwise only the small
        // layout is inflated, and just the shared parts after this block are filled.
        if (!TextUtils.isEmpty(result.tag) || !TextUtils.isEmpty(result.detailType)) {
            contentView = inflater.inflate(R.layout.fragment_nearby_layout, null);
            setRatingStars(contentView);
            TextView price = (TextView) contentView.findViewById(R.id.price);
            // A price of zero hides the price view. Any other price is shown with a currency sign
            // in front and a per-person suffix after it.
            if (result.price != 0) {
                price.setText("￥" + result.price + "/人");
            } else {
                price.setVisibility(View.GONE);
            }

            ImageView groupon = (ImageView) contentView.findViewById(R.id.groupon);
            // The group-deal icon stays visible for any nonzero grouponNum and is hidden only at
            // zero.
            if (result.grouponNum == 0) {
                groupon.setVisibility(View.GONE);
            }

            TextView tag = (TextView) contentView.findViewById(R.id.tag);
            if (!TextUtils.isEmpty(result.tag)) {
                String tags = result.tag;
                // A multi-tag string is cut to its first tag only when it is longer than six
                // characters. "aa;bbb;cc" (9 characters) shows "aa", while "a;b" (3 characters) is
                // shown whole.
                if (tags.contains(";") && tags.length() > 6) {
                    tag.setText(tags.split(";")[0]);
                } else {
                    tag.setText(result.tag);
                }
            } else {
                tag.setVisibility(View.GONE);
            }

            final View detailBtn = contentView.findViewById(R.id.more_detail_button);
            final View detailPart = contentView.findViewById(R.id.detail_part);
            detailBtn.setOnClickListener(new OnClickListener() {
                // Per-card toggle state that starts collapsed. The first click shows the detail
                // part with the pressed background, and the next click hides it and restores the
                // normal background.
                boolean collapse = true;
                @Override
                public void onClick(View v) {
                    if (collapse) {
                        detailBtn.setBackgroundResource(R.drawable.map_details_btn_bg_pressed);
                        detailPart.setVisibility(View.VISIBLE);
                        collapse = false;
                    } else {
                        detailPart.setVisibility(View.GONE);
                        detailBtn.setBackgroundResource(R.drawable.map_details_btn_bg);
                        collapse = true;
                    }
                }
            });

            View gradePart = contentView.findViewById(R.id.grade_count_part);
            // The whole grade section hides only when all three sub-ratings are zero. Otherwise
            // each zero rating hides just its own row.
            if (result.hygieneRating == 0 && result.serviceRating == 0 && result.tasteRating == 0) {
                gradePart.setVisibility(View.GONE);
            } else {
                TextView taste = (TextView) contentView.findViewById(R.id.grade_taste_item);
                TextView service = (TextView) contentView.findViewById(R.id.grade_service_item);
                TextView hygiene = (TextView) contentView.findViewById(R.id.grade_hygiene_item);

                if (result.tasteRating == 0) {
                    taste.setVisibility(View.GONE);
                } else {
                    // The number shown is twice tasteRating. Span 0..2 colors the two-character
                    // label black, and span 2..end colors the space and number rgb(209, 65, 54).
                    String tasteStr = "口味 " + result.tasteRating * 2;
                    SpannableStringBuilder builder = new SpannableStringBuilder(tasteStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
                    builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(209, 65, 54));
                    builder.setSpan(span2, 2, tasteStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    taste.setText(builder);
                }

                if (result.hygieneRating == 0) {
                    hygiene.setVisibility(View.GONE);
                } else {
                    // Same doubling and two-color spans as the taste row, applied to
                    // hygieneRating.
                    String hygieneStr = "环境 " + result.hygieneRating * 2;
                    SpannableStringBuilder builder = new SpannableStringBuilder(hygieneStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
                    builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(209, 65, 54));
                    builder.setSpan(span2, 2, hygieneStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hygiene.setText(builder);
                }

                if (result.serviceRating == 0) {
                    service.setVisibility(View.GONE);
                } else {
                    // Same doubling and two-color spans as the taste row, applied to
                    // serviceRating.
                    String serviceStr = "服务 " + result.serviceRating * 2;
                    SpannableStringBuilder builder = new SpannableStringBuilder(serviceStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
                    builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(209, 65, 54));
                    builder.setSpan(span2, 2, serviceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    service.setText(builder);
                }

            }

            View phonePart = contentView.findViewById(R.id.phone_part);
            // The listener is set before the emptiness check. A GONE view receives no clicks, so
            // callPhone runs only when a number is displayed.
            phonePart.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone();
                }
            });
            if (TextUtils.isEmpty(result.phoneNum)) {
                phonePart.setVisibility(View.GONE);
            } else {
                TextView phoneView = (TextView) contentView.findViewById(R.id.phone);
                phoneView.setText(result.phoneNum);
            }

            View businessHoursPart = contentView.findViewById(R.id.business_hours_part);
            // An empty shopHours hides the whole business-hours part.
            if (TextUtils.isEmpty(result.shopHours)) {
                businessHoursPart.setVisibility(View.GONE);
            } else {
                TextView timeView = (TextView) contentView.findViewById(R.id.business_hours);
                timeView.setText(result.shopHours);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_nearby_layout_small, null);
        }

        // This and the steps below run for both layouts, so each layout must contain the open
        // button and the name, distance and address views.
        contentView.findViewById(R.id.nearby_open_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrlOnPhone();
            }
        });

        TextView nearbyName = (TextView) contentView.findViewById(R.id.nearby_name);
        if (TextUtils.isEmpty(result.name)) {
            // Fallback text used when the result has no name.
            nearbyName.setText("没有找到名字:(");
        } else {
            nearbyName.setText(result.name);
        }

        TextView distance = (TextView) contentView.findViewById(R.id.distance_item);
        // Zero distance hides the view. Otherwise the value is shown with the "米" suffix.
        if (result.distance != 0) {
            distance.setText(result.distance + "米");
        } else {
            distance.setVisibility(View.GONE);
        }

        View addressPart = contentView.findViewById(R.id.address_part);
        // An empty address hides the whole address part rather than showing a blank line.
        if (TextUtils.isEmpty(result.address)) {
            addressPart.setVisibility(View.GONE);
        } else {
            TextView address = (TextView) contentView.findViewById(R.id.address_text);
            address.setText(result.address);
        }

        // Announces that this card was shown by sending "action_result_fragment_show" with show
        // type "nearby_page_show" through the attached activity.
        Bundle data = new Bundle();
        data.putString("key_send_fragment_show_type", "nearby_page_show");
        CommonUtils.sendAction(activity, "action_result_fragment_show", data);
        return contentView;
    }
}
