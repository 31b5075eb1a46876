/*
 * Feeds the wrist type popup list from SettingActivity.wristTypeNames, one row per name, with the
 * position as the item id. The position clicked in onItemClick is therefore the same index that is
 * stored as the wrist type.
 */
package com.baidu.wearsearchapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

class WristTypeAdapter extends BaseAdapter {
  final SettingActivity settingActivity;

  WristTypeAdapter(SettingActivity activity) {
    this.settingActivity = activity;
  }

  public int getCount() {
    return settingActivity.wristTypeNames.length;
  }

  public Object getItem(int position) {
    return settingActivity.wristTypeNames[position];
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // A row is inflated only when no recycled view is given. The holder saved in the tag lets
    // reused rows skip findViewById and just set the label text for the new position.
    if (convertView == null) {
      convertView = settingActivity.getLayoutInflater().inflate(R.layout.station_item2, null);
      ItemViewHolder holder = new ItemViewHolder(settingActivity);
      holder.label = ((TextView)convertView.findViewById(R.id.text));
      convertView.setTag(holder);
    }
    ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
    holder.label.setText(settingActivity.wristTypeNames[position]);
    return convertView;
  }
}
