/*
 * Binds a list of ChannelData items to card rows that each show the video's YouTube thumbnail. The
 * constructor shuffles the caller's list in place, because dpList is the same object, so the
 * caller also sees the new order. add appends more items and redraws everything. A card tap stores
 * the whole list and the chosen id through PreferenceManager, then opens WallpaperWaiting with the
 * id as the "id" extra.
 */
package live.cricket.navratrisong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.tamil.ringtone.tamilringtone.R;

import java.util.ArrayList;
import java.util.Collections;

import live.cricket.navratrisong.Model.ChannelData;
import live.cricket.navratrisong.Utils.PreferenceManager;

@Keep
public class VideoListAdapterAdFree extends RecyclerView.Adapter<VideoListAdapterAdFree.VideoViewHolder> {

    public ArrayList<ChannelData> dpList;
    public InterstitialAd interstitialAd;
    public Context mContext;

    public VideoListAdapterAdFree(Context context, ArrayList<ChannelData> dataList) {
        mContext = context;
        dpList = dataList;

        Collections.shuffle(dpList);
    }

    public void add(ArrayList<ChannelData> item) {
        dpList.addAll(item);
        // This rebinds every row, not just the new ones. add does not shuffle, so appended items
        // keep their own order after the shuffled ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dpList.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        final ChannelData channelData = dpList.get(position);

           // The image path is the video id followed by /0.jpg on YouTube's image host.
           Picasso.with(mContext).load("http://img.youtube.com/vi/"+channelData.getVideoId()+"/0.jpg").into(holder.thumbnail);

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // The whole list and the chosen id are stored before the next screen
                        // opens. The download screen reads this stored id as its videoId.
                        PreferenceManager.setMyList(dpList);
                        PreferenceManager.Setsession_id(channelData.getVideoId());
                        // mContext must be able to start activities. A non-Activity context would
                        // also need FLAG_ACTIVITY_NEW_TASK.
                        Intent i = new Intent(mContext,WallpaperWaiting.class);
                        i.putExtra("id",channelData.getVideoId());
                        mContext.startActivity(i);
                        PreferenceManager.setStartappads(mContext);
                }
            });
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // viewType is not used, so every row inflates video_item.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
            return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CardView card;

        /**
         * Looks up both views once per holder, so binding never searches the view tree again.
         */
        public VideoViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.vidImage);
            card = view.findViewById(R.id.card);
        }
    }


}
