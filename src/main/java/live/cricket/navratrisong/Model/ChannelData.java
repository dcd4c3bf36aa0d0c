/*
 * A mutable holder filled field by field through setters. Only the video id has a getter, which
 * PreferenceManager.setMyList reads when it stores a list. All values are kept as strings,
 * including counts, times and durations, so they are shown as received and never parsed here.
 */
package live.cricket.navratrisong.Model;

/**
 * One video of the search results.
 */
public class ChannelData {
    public String videoId;
    public String videoTitle;
    public String viewCount;
    public String publishTime;
    public String duration;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
