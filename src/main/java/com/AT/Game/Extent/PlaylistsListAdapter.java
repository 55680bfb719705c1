/*
 * Builds rows showing a title and a song count from string records whose fields are joined by
 * "\nJKGame\n". A row is inflated and its two text views are found only when no convertView is
 * given. The views are kept in a PlaylistsRowHolder tag, and recycled rows only have their texts
 * rewritten.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

/**
 * List adapter for rows showing a title and a song count
 */
public final class PlaylistsListAdapter extends ListAdapterBase {
    
    /**
     * Constructor
     * @param context The context
     * @param itemList The items list
     */
    public PlaylistsListAdapter(Context  context, List<String> itemList) {
        // ListAdapterBase receives the row layout and supplies the activity and items fields that
        // getView reads.
        super(context, R.layout.playlists_list_row, itemList);
    }

    /* (non-Javadoc)
     * @see com.AT.Game.Extent.ListAdapterBase#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        if(convertView == null) {

          LayoutInflater inflater = activity.getLayoutInflater();
          row = inflater.inflate(R.layout.playlists_list_row, null);

          PlaylistsRowHolder holder = new PlaylistsRowHolder();
          LinearLayout layout = (LinearLayout) row.findViewById(R.id.genres_layout_view);
          holder.titleView = (TextView) layout.findViewById(R.id.title_genres_view);
          holder.songCountView = (TextView) layout.findViewById(R.id.number_songs_genres_view);

          row.setTag(holder);
        } 
        else {
          row = convertView;
        }
        
        // The tag is set on every inflated row, so recycled rows always carry a holder.
        PlaylistsRowHolder holder = (PlaylistsRowHolder) row.getTag();
        
        String[] fields = ((String) items.get(position)).split("\nJKGame\n");

        // Two fields are needed. For example, "Rock\nJKGame\n12" shows "Rock" and "12 songs",
        // while a record without the separator shows the unknown text in both views.
        if(fields.length > 1) {
            
          // The title is cut to at most 40 characters; shorter titles are kept whole.
          holder.titleView.setText(fields[0].subSequence(0, Math.min(40, fields[0].length())));

          holder.songCountView.setText(fields[1]  + " songs");
        }
        else {
            
          holder.titleView.setText("<unknow>");
          holder.songCountView.setText("<unknow>");
        }

        return row;
    }
}
