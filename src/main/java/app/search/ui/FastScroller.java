/*
 * Couples a vertical seek bar to a grid RecyclerView, so dragging the bar jumps the list and
 * scrolling the list moves the bar. While either is in use the overlay layout is shown, and it is
 * hidden two seconds after use stops. The constructor finds the child views and attaches the seek
 * bar listener. The RecyclerView listener is only returned by getScrollListener, so the caller
 * must add it to the list. Progress is inverted: 100 is the top of the list (item 0) and 0 is the
 * last item.
 */
package app.search.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

public class FastScroller {
    public final SeekBar seekBar;
    public final GridLayoutManager layoutManager;
    public final Context context;
    public ConstraintLayout layout;
    public final View moveChip;
    public SeekBar.OnSeekBarChangeListener scrollListener;
    public RecyclerView.OnScrollListener recyclerScrollListener;
    public TextView moveTitle;
    /**
     * Static, so one main-thread handler is shared by every instance; each instance removes only
     * its own hideRunnable, so one scroller does not cancel another's pending hide.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single stored object so that removeCallbacks matches exactly what postDelayed
     * queued; a new method reference on each call would not be removed.
     */
    public Runnable hideRunnable = this::hide;


    public FastScroller(Context context, ConstraintLayout view, GridLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.layout = view;
        this.seekBar = view.findViewById(R.id.sbScroll);
        this.moveChip = view.findViewById(R.id.clMoveChip);
        this.moveTitle = moveChip.findViewById(R.id.tvMoveTitle);
        setupListeners();
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
        // Cancelling the pending hide keeps the layout from vanishing while the user is still
        // interacting.
        handler.removeCallbacks(hideRunnable);
    }

    public final void hide() {
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    public void scheduleHide() {
        // Removing before posting restarts the 2000 ms countdown instead of queueing several
        // hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
    }

    public void setupListeners() {
        this.scrollListener = new SeekBar.OnSeekBarChangeListener() {
            private boolean tracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                show();
                if (layoutManager != null) {
                    // Invert the progress for seekbar vertical, Highest position in bottom and the last position comes on top
                    if (progress != 0) {
                        // Example: 250 items at progress 40 gives 2.5 per percent, and (int)(2.5 *
                        // 60) = position 150; progress 100 gives position 0. Progress 0 is handled
                        // separately because 100 percent would be itemCount, one past the last
                        // index.
                        float percentage = (float) layoutManager.getItemCount() / 100;
                        int position = (int) (percentage * (100 - progress));
                        layoutManager.scrollToPosition(position);
                    } else {
                        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                    }
                    // The chip's vertical bias follows the thumb: progress 100 gives bias 0 (top)
                    // and progress 0 gives bias 1 (bottom).
                    fadeMoveChip((100 - progress) / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                // The chip is visible only while a finger is on the bar and is hidden again when
                // tracking stops.
                moveChip.setVisibility(View.VISIBLE);
                show();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                moveChip.setVisibility(View.INVISIBLE);
                scheduleHide();
            }
        };

        this.recyclerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Other states, such as settling, leave the visibility unchanged.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE ->
                            scheduleHide(); // User stopped scrolling
                    case RecyclerView.SCROLL_STATE_DRAGGING -> show();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();
                    int totalItems = layoutManager.getItemCount();

                    if (totalItems > 0) {
                        // Multiplying before dividing keeps integer precision. Example: first
                        // visible item 150 of 250 gives 15000 / 250 = 60, so the bar is set to 40,
                        // which matches the forward mapping.
                        int progress =
                                (currentPosition * 100) / totalItems;
                        // onProgressChanged does not check fromUser, so detaching the listener
                        // stops setProgress from calling scrollToPosition again and feeding back
                        // into this callback.
                        seekBar.setOnSeekBarChangeListener(null);
                        seekBar.setProgress(100 - progress); // Invert progress for seekbar
                        seekBar.setOnSeekBarChangeListener(scrollListener); // Reattach listener
                    }
                }
            }
        };

        seekBar.setOnSeekBarChangeListener(scrollListener);
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return recyclerScrollListener;
    }

    public void setTitle(String text) {
        moveTitle.setText(text);
    }

    /**
     * Moves the chip by changing its vertical bias, which should lie between 0 and 1; its alpha is
     * not changed. The current constraints are cloned first so the rest of the layout keeps its
     * constraints when the set is applied.
     */
    public void fadeMoveChip(float percentage) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setVerticalBias(R.id.clMoveChip, percentage);
        constraintSet.applyTo(layout);
    }
}
