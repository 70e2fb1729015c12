/*
 * Holds a list of PoiItem and a selected index and turns each item into a row of
 * view_holder_result; getView fills title, subtitle and the check mark from them.
 */
package com.ds.winner.widget.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ds.winner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby places under the map of the address picker, one row per POI (name, then city, district
 * and street). The selected row shows a check mark. The list given to setData is kept, not copied.
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> data = new ArrayList<>();
    /**
     * Starts at 0, so the first row is checked; setData does not reset it and neither setter
     * notifies the list, so callers must call notifyDataSetChanged.
     */
    private int selectedPosition = 0;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PoiItem> data) {
        this.data = data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set again below, so no old text or
        // check survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_holder_result, parent, false);
        }
        PoiItem poiItem = data.get(position);
        TextView textTitle = convertView.findViewById(R.id.text_title);
        TextView textTitleSub = convertView.findViewById(R.id.text_title_sub);
        textTitle.setText("" + poiItem.getTitle());
        // The subtitle pieces are joined with no separator, city, district and street one after
        // another.
        textTitleSub.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        // INVISIBLE keeps the icon's space so rows stay aligned.
        convertView.findViewById(R.id.image_check).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
