/*
 * Adapts a replaceable list of island rows to list_index_row views, with a letter header above
 * each group. getView fills the same fields as the favourites list, using the static GetHotelScore
 * and GetDivingScore, then calls getPositionForSection to learn whether this row is the first with
 * its initial letter. Headers fall on group boundaries only when the list is ordered by the "en"
 * field, and every "en" value must be non-empty.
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

public class SortAdapter extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    
    public SortAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged so the view redraws from the new
     * data, for example a filtered or resorted list.
     */
    public void updateListView(ArrayList<HashMap<String, String>> list) {
        data = list;
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Static so other code can convert tier codes without an adapter; codes outside 1 to 5 give
     * "N/A".
     */
    public static String GetHotelScore(String intvalue)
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
     * Codes 1 to 3 give "A" to "C", anything else "N/A"; a non-numeric value throws.
     */
    public static String GetDivingScore(String intvalue)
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
        // Recycled views keep old visibility and text, so both the badge and the header are reset
        // below on every call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_index_row, null);


        TextView islandid = (TextView)vi.findViewById(R.id.textViewIslandID);
        TextView islandcn = (TextView)vi.findViewById(R.id.textViewListNameCn);
        TextView islanden = (TextView)vi.findViewById(R.id.textViewListNameEn);
        TextView pos = (TextView)vi.findViewById(R.id.textViewListPosition);
        TextView hotel = (TextView)vi.findViewById(R.id.textViewListHotel);
        TextView diving = (TextView)vi.findViewById(R.id.textViewListDiving);
        TextView way = (TextView)vi.findViewById(R.id.textViewListWay);
        TextView timing = (TextView)vi.findViewById(R.id.textViewListTiming);
        TextView cnserv = (TextView)vi.findViewById(R.id.textViewListCnService);
        TextView catalog = (TextView) vi.findViewById(R.id.catalog);
        
        HashMap<String, String> island = data.get(position);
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
        
        // Show the letter header only on the first row of each initial letter
        int section = island.get("en").toUpperCase().charAt(0);
		if (position == getPositionForSection(section)) {
			// The header text comes from the original casing, while the match uses upper case, so
			// "bandos" is grouped under B but shown as "b".
			catalog.setText(island.get("en").substring(0,1));
			catalog.setVisibility(View.VISIBLE);
		} else {
			
			catalog.setVisibility(View.GONE);
		}
        return vi;
    }
    
	/**
	 * Scans rows from the start and returns the first index whose upper-cased first "en" char
	 * equals section, or -1 if none does. With rows Bandos, Baros and Coco, section 66 returns 0,
	 * so row 0 shows "B" and row 1 does not, and 'C' returns 2. Each call is a linear scan,
	 * repeated for every row drawn.
	 */
	public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).get("en");
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }
     
        return -1;

	}
	
}
