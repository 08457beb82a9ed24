/*
 * Adapts a list of island rows, each a string map, to list_favor_row views. getView reads the map
 * at a position, fills the text fields, and converts the numeric hotel and diving codes to labels
 * through GetHotelScore and GetDivingScore. Each map must hold parseable "hotel" and "diving"
 * values and a non-null "cnserv" value, or getView throws.
 */
package com.beldatra.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows come straight from the list passed to the constructor, with no copy, and there is no method
 * to swap it.
 */
public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    
    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself, not the row map, so callers needing the data must index the
     * list they passed in.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Maps codes 1 to 5 to Chinese hotel tier labels; any other integer, such as 0 or 6, leaves
     * "N/A". A null or non-numeric string makes parseInt throw NumberFormatException.
     */
    public String GetHotelScore(String intvalue)
    {
    	String result = "N/A";
    	int value = Integer.parseInt(intvalue);
    	switch(value)
    	{
    	case 1:
    		result = "经济型";
    		break;
    	case 2:
    		result = "高级型";
    		break;
    	case 3:
    		result = "豪华型";
    		break;
    	case 4:
    		result = "奢华型";
    		break;
    	case 5:
    		result = "顶级型";
    		break;
    	}
    	return result;
    }
    /**
     * Same scheme as GetHotelScore but with three codes: 2 gives "B", while 4 gives "N/A".
     */
    public String GetDivingScore(String intvalue)
    {
    	String result = "N/A";
    	int value = Integer.parseInt(intvalue);
    	switch(value)
    	{
    	case 1:
    		result = "A";
    		break;
    	case 2:
    		result = "B";
    		break;
    	case 3:
    		result = "C";
    		break;
    	}
    	return result;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row view is reused as is, so every field below must be set on each call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_favor_row, null);

        TextView islandid = (TextView)vi.findViewById(R.id.textViewIslandID);
        TextView islandcn = (TextView)vi.findViewById(R.id.textViewListNameCn);
        TextView islanden = (TextView)vi.findViewById(R.id.textViewListNameEn);
        TextView pos = (TextView)vi.findViewById(R.id.textViewListPosition);
        TextView hotel = (TextView)vi.findViewById(R.id.textViewListHotel);
        TextView diving = (TextView)vi.findViewById(R.id.textViewListDiving);
        TextView way = (TextView)vi.findViewById(R.id.textViewListWay);
        TextView timing = (TextView)vi.findViewById(R.id.textViewListTiming);
        TextView cnserv = (TextView)vi.findViewById(R.id.textViewListCnService);
 
        
        HashMap<String, String> island = data.get(position);
        // Hidden first because a recycled view may still show the badge from an earlier row; it is
        // shown again only when cnserv is "1".
        cnserv.setVisibility(View.GONE);
        // Setting all values in listview
        islandid.setText(island.get("id"));
        islandcn.setText(island.get("cn"));
        islanden.setText(island.get("en"));
        pos.setText(island.get("pos"));
        hotel.setText(GetHotelScore(island.get("hotel")));
        diving.setText("浮潜 "+GetDivingScore(island.get("diving")));
        way.setText(island.get("way"));
        timing.setText("登岛需 "+island.get("timing")+ " 分钟");
        if(island.get("cnserv").equalsIgnoreCase("1"))
        	cnserv.setVisibility(View.VISIBLE);
        
        return vi;
    }
}
