/*
 * Builds song rows from string records split on "\nJKGame\n", showing title, artist and a duration
 * formatted as mm:ss. New rows are inflated, and their views are looked up once into a
 * SongsRowHolder kept as the row tag. Recycled rows reuse that holder and only get new texts.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

/**
 * Songs list adapter
 */
public final class SongsListAdapter extends ListAdapterBase {
    
    /**
     * Constructor
     * @param context The context
     * @param itemList The items list
     */
    public SongsListAdapter(Context  context, List<String> itemList) {
        // ListAdapterBase receives the row layout and supplies the activity and items fields read
        // below.
        super(context, R.layout.songs_list_row, itemList);
    }

    /* (non-Javadoc)
     * @see com.AT.Game.Extent.ListAdapterBase#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        if(convertView == null) {

          LayoutInflater inflater = activity.getLayoutInflater();
          row = inflater.inflate(R.layout.songs_list_row, null);

          SongsRowHolder holder = new SongsRowHolder();
          holder.coverView = (ImageView) row.findViewById(R.id.song_image_view);
          LinearLayout layout = (LinearLayout) row.findViewById(R.id.song_layout_view);
          holder.titleView = (TextView) layout.findViewById(R.id.title_song_view);
          holder.artistView = (TextView) layout.findViewById(R.id.artist_song_view);
          holder.durationView = (TextView) layout.findViewById(R.id.duration_song_view);

          row.setTag(holder);
        } 
        else {
          row = convertView;
        }
        
        SongsRowHolder holder = (SongsRowHolder) row.getTag();
        
        String[] fields = ((String) items.get(position)).split("\nJKGame\n");

        // At least five fields are needed. Records with fewer fields, including those whose
        // trailing empty fields split drops, show the unknown text.
        if(fields.length > 4) {

          holder.titleView.setText(fields[0].subSequence(0, Math.min(40, fields[0].length())));
          holder.artistView.setText(fields[1].subSequence(0, Math.min(40, fields[1].length())));
          // duration is stored in milliseconds, shown as mm:ss
          int duration = new Integer(fields[3]).intValue() / 1000;
          
          // Minutes and seconds are each written as two digits. For example, 125000 ms gives 125
          // s, which is 2 min 5 s and prints "02:05". At 100 minutes or more, all minute digits
          // appear, so 6000 s prints "100:00". A non-numeric fields[3] makes new Integer throw
          // NumberFormatException.
          holder.durationView.setText(
              Integer.toString((duration / 60) / 10) + 
              Integer.toString((duration / 60) % 10) + ":" +
              Integer.toString((duration % 60) / 10) +
              Integer.toString((duration % 60) % 10));
        }
        else {
            
          holder.titleView.setText("<unknow>");
          holder.artistView.setText("<unknow>");
          holder.durationView.setText("<unknow>");
        }

        return row;
    }
}
