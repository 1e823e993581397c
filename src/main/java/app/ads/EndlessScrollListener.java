package app.ads;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

 /**
  * Calls onLoadMore when the last visible item comes within visibleThreshold of the end. It also
  * shows or hides the fab and hideableView based on scroll direction.
  */
 public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    public int visibleThreshold = 2;
    // The current offset index of data you have loaded
    public int currentPage = 0;
    // The total number of items in the dataset after the last load
    public int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    // Sets the starting page index
    public int startingPageIndex = 0;

    public FloatingActionButton fab;
    public RecyclerView.LayoutManager layoutManager;
    public FloatingActionMenu hideableView;

    public EndlessScrollListener(LinearLayoutManager layoutManager, FloatingActionButton fab, FloatingActionMenu hideableView) {
        this.fab = fab;
        this.layoutManager = layoutManager;
        this.hideableView = hideableView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // last visible position of each span
            int[] lastVisibleItemPositions = manager.findLastVisibleItemPositions(null);
            // get maximum element within the list
            for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                if (i == 0) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
                else if (lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {

            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count is lower than before, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            // loading is forced back to true only when the list is empty. A list that shrank but
            // is not empty keeps its current loading state.
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Positions are 0-based. With threshold 2 and 40 items, this fires once
        // lastVisibleItemPosition + 2 > 40, that is, at position 39.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // No further calls happen until the count grows past previousTotal or shrinks, so a
            // load that adds nothing stops paging.
            loading = true;
        }

        // show / hide the fab and the bar while scrolling

        try {

            // Scrolls of 4 px or less are ignored, so small jitter doesn't toggle the fab. This
            // whole block sits in a catch-all, so the LinearLayoutManager cast below fails
            // silently for other managers.
            if (Math.abs(dy) > 4) {

                // Downward scrolling away from the first item takes this branch. Upward scrolling,
                // or sitting at position 0, takes the other.
                if (dy > 0 && lastVisibleItemPosition > 0) {

                       fab.hide();

                    if (hideableView != null) {
                             if (hideableView.isOpened())  hideableView.close(true) ;
                            hideableView.setVisibility(View.VISIBLE);
                        }
                   } else {

                        fab.show();
                        if (hideableView != null) {
                            if (hideableView.isOpened())  hideableView.close(true) ;

                            hideableView.setVisibility(View.GONE);
                        }
                    }

            }

            // reached top
           if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0)  {
               // This runs after the direction branch, so at the top it overrides a show caused by
               // an upward scroll.
               fab.hide();
                if (hideableView != null) {
                    if (hideableView.isOpened())  hideableView.close(true) ;

                    hideableView.setVisibility(View.VISIBLE);
                }


            }

        }
        catch(Exception err){}


    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);
}
