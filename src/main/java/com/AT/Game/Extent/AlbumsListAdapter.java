/*
 * Builds each album row for a list from a string record whose fields are joined by the
 * "\nJKGame\n" separator: title, artist, cover URI and song count. Rows are recycled. A new row is
 * inflated only when the list passes no convertView, and its child views are looked up once and
 * kept in an AlbumsRowHolder set as the row's tag. Every later call reads the holder back and only
 * rewrites the texts and the cover.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

/**
 * Albums list adapter
 */
public final class AlbumsListAdapter extends ListAdapterBase {
    
    /**
     * Constructor
     * @param context The context
     * @param itemList The items list
     */
    public AlbumsListAdapter(Context  context, List<String> itemList) {
        // ListAdapterBase receives the row layout and supplies the activity and items fields that
        // getView reads.
        super(context, R.layout.albums_list_row, itemList);
    }

    /* (non-Javadoc)
     * @see com.AT.Game.Extent.ListAdapterBase#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        if(convertView == null) {

          LayoutInflater inflater = activity.getLayoutInflater();
          row = inflater.inflate(R.layout.albums_list_row, null);

          AlbumsRowHolder holder = new AlbumsRowHolder();
          holder.coverView = (ImageView) row.findViewById(R.id.album_image_view);
          LinearLayout layout = (LinearLayout) row.findViewById(R.id.album_layout_view);
          holder.titleView = (TextView) layout.findViewById(R.id.title_album_view);
          holder.artistView = (TextView) layout.findViewById(R.id.artist_album_view);
          holder.songCountView = (TextView) layout.findViewById(R.id.number_songs_album_view);

          row.setTag(holder);
        } 
        else {
          row = convertView;
        }
        
        // Every newly inflated row gets its holder before this line, so the tag always holds an
        // AlbumsRowHolder here.
        AlbumsRowHolder holder = (AlbumsRowHolder) row.getTag();
        
        // fields: title, artist, cover uri, song count
        String[] fields = ((String) items.get(position)).split("\nJKGame\n");
        
        // A recycled row still shows its last album's cover until one is set below.
        holder.coverView.setImageURI(null);
        // At least four fields are needed. split drops trailing empty strings, so a record that
        // ends in an empty song count yields only three fields and falls to the unknown branch.
        if(fields.length > 3) {

          // Title and artist are cut to at most 40 characters, and Math.min keeps shorter text
          // whole: a 12-character title is shown in full.
          holder.titleView.setText(fields[0].subSequence(0, Math.min(40, fields[0].length())));
          holder.artistView.setText(fields[1].subSequence(0, Math.min(40, fields[1].length())));
          // The literal text "null", in any case, marks an album without a cover, so the cover
          // cleared above stays empty.
          if(!fields[2].equalsIgnoreCase("null"))
            holder.coverView.setImageURI(Uri.parse(fields[2]));
          holder.songCountView.setText(fields[3]  + " songs");
        }
        else {
            
          holder.titleView.setText("<unknow>");
          holder.artistView.setText("<unknow>");
          holder.songCountView.setText("<unknow>");
        }

        return row;
    }
}
