/*
 * Keeps a vertical SeekBar and a RecyclerView grid in step in both directions, and hides the
 * surrounding layout after a pause. Progress runs inverted, with 100 at the first item and 0 at
 * the last. A floating chip follows the thumb through its vertical constraint bias. A shared
 * main-thread Handler delays the hide by two seconds, and any drag or touch cancels a pending
 * hide.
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

/**
 * Hides or shows the scroll bar and manages its behaviour.
 */
public class ScrollBarController {

    /**
     * Static, so every controller posts to the same main-looper Handler; removeCallbacks only
     * drops this instance's own runnable.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Hides the whole root layout, not just the chip; scheduleHide posts it and showChip cancels
     * it.
     */
    public Runnable hideRunnable = () -> hideChip();

    public final GridLayoutManager layoutManager;
    public final SeekBar scrollBar;
    public ConstraintLayout rootLayout;
    public final View moveChip;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public RecyclerView.OnScrollListener scrollListener;
    public TextView titleView;

    /**
     * The layout must contain sbScroll and clMoveChip, and the chip must contain tvMoveTitle,
     * because all three views are looked up here.
     */
    public ScrollBarController(Context context, ConstraintLayout layout, GridLayoutManager manager) {
        layoutManager = manager;
        rootLayout = layout;
        scrollBar = layout.findViewById(R.id.sbScroll);
        moveChip = layout.findViewById(R.id.clMoveChip);
        titleView = moveChip.findViewById(R.id.tvMoveTitle);

        setupListeners();
    }

    private void hideChip() {
        if(rootLayout != null) {
            rootLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void showChip() {
        rootLayout.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacks(hideRunnable);
    }

    public void setupListeners() {
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showChip();

                if (layoutManager != null) {
                    if(progress != 0) {
                        // Items per percent of the bar: with 250 items this is 2.5, so progress 40
                        // scrolls to (100 - 40) * 2.5 = position 150.
                        float scrollLocation = layoutManager.getItemCount() / 100f;
                        layoutManager.scrollToPosition((int) ((100 - progress) * scrollLocation));
                    } else {
                        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                    }
                    // A bias of 0 puts the chip at the top and 1 at the bottom, which matches the
                    // inverted progress.
                    updateChipPosition((100 - progress) / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                moveChip.setVisibility(View.VISIBLE);
                showChip();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                moveChip.setVisibility(View.INVISIBLE);
                scheduleHide();
            }
        };


        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        showChip();
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                        scheduleHide();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    if (totalItemCount > 0) {
                        // Inverse of the seek mapping: first visible item 150 of 250 gives 60,
                        // which is shown as progress 40.
                        int progress = ((firstVisibleItem) * 100) / totalItemCount;
                        // The listener is detached while the progress is set, so this programmatic
                        // change does not reach onProgressChanged and scroll the list back.
                        scrollBar.setOnSeekBarChangeListener(null);
                        scrollBar.setProgress(100 - progress);
                        scrollBar.setOnSeekBarChangeListener(seekBarListener);
                    }
                }
            }
        };

        // Only the SeekBar listener is attached here; the scroll listener has no effect until a
        // caller adds it to the RecyclerView.
        scrollBar.setOnSeekBarChangeListener(seekBarListener);
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void updateChipPosition(float position) {
        // Cloning the layout's current constraints means only the chip's bias changes when the set
        // is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        constraintSet.setVerticalBias(R.id.clMoveChip, position);
        constraintSet.applyTo(rootLayout);
    }

    public void scheduleHide() {
        // Removing the pending hide first keeps at most one queued, so each call restarts the
        // two-second countdown.
        mainHandler.removeCallbacks(hideRunnable);
        mainHandler.postDelayed(hideRunnable, 2000);
    }

    public void setChipText(String text) {
        titleView.setText(text);
    }
}
