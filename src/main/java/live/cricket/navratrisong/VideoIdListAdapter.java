/*
 * Shows a list of video id strings as thumbnail cards in a RecyclerView. The adapter keeps the
 * caller's own list, so adding to it changes getItemCount at once, though the view only refreshes
 * when notified. Binding loads a thumbnail for the id through Picasso. It also sets the card's
 * click to open the player screen with the id in the "id" extra.
 */
package live.cricket.navratrisong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tamil.ringtone.tamilringtone.R;

import java.util.ArrayList;

/**
 * The home list: one row a video id; a tap plays that video in MainVideoViewActvity.
 */
public class VideoIdListAdapter extends RecyclerView.Adapter<VideoIdListAdapter.VideoViewHolder> {

    public ArrayList<String> videoIds;
    public Context mContext;

    public VideoIdListAdapter(ArrayList<String> videoIds, Context context) {
        this.videoIds = videoIds;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return videoIds.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        final String videoId = videoIds.get(position);
        // The thumbnail URL is built from the id alone, and the image loads asynchronously into
        // the reused ImageView.
        Picasso.with(mContext).load("http://img.youtube.com/vi/" + videoId + "/0.jpg").into(holder.thumbnail);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // videoId is captured at each bind, so a recycled holder gets a new listener
                // pointing at its current row.
                mContext.startActivity(new Intent(mContext, MainVideoViewActvity.class).putExtra("id", videoId));
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CardView card;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.vidImage);
            card = view.findViewById(R.id.card);
        }
    }
}
