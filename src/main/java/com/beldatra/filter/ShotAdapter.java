/*
 * Feeds the shots list with one row per map. Each row's title is set at once, and its image is
 * handed to the adapter's own ImageLoader, which loads off the main thread. Rows are recycled
 * through convertView. Because ImageLoader remembers the newest url for each view, a reused row
 * shows only the image last asked for it.
 */
package com.beldatra.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds screenshot rows from maps keyed "title" and "shot", the shot being an image url that
 * the ImageLoader fetches.
 */
public class ShotAdapter extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    
    public ShotAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the map; callers that need a row's data index their own list
        // with it.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A reused row keeps its old title until it is set below, while DisplayImage clears the
        // old image before loading the new one.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_shot_row, null);

        TextView title = (TextView)vi.findViewById(R.id.textViewShotTitle);
        ImageView shot = (ImageView)vi.findViewById(R.id.imageViewShot);
        
        HashMap<String, String> item = data.get(position);
        title.setText(item.get("title"));
        imageLoader.DisplayImage(item.get("shot"), shot);
        return vi;
    }
}
