/*
 * Turns scroll events of a NestedScrollView into page requests for a list inside it. currentPage
 * and previousTotalItemCount carry state between events. A request is made only at the bottom and
 * only when the layout manager holds more items than at the last request, so repeated bottom
 * events ask once per page.
 */
package live.cricket.navratrisong.Utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Pages a list that sits inside a NestedScrollView: when the scroll view reaches the bottom of
 * its child and the list has grown since the last call, asks for the next page.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    public LinearLayoutManager layoutManager;
    public int currentPage = 1;
    public int previousTotalItemCount = 0;

    public EndlessParentScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View child = v.getChildAt(v.getChildCount() - 1);
        // The bottom is reached when scrollY is at least the child's height minus the view's
        // height. For example, a 1000 px child in a 200 px view needs scrollY of 800 or more.
        if (child == null || scrollY < child.getMeasuredHeight() - v.getMeasuredHeight()) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // While the page asked for last is still loading, the count has not grown.
        if (totalItemCount > previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
