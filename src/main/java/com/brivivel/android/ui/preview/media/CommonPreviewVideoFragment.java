/*
 * Preview pager page for a video: the presenter gives a stream URI for the file at the
 * page's position and the player plays it, with the session's user agent. The progress animation
 * runs until the player is ready. Playback pauses when the page leaves the screen.
 */
package com.brivivel.android.ui.preview.media;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.android.data.db.room.model.OCFile;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.selbelor.android.R;

import app.presenter.preview.MediaPreviewContract;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pager page that asks the presenter for a stream URI and then builds its own player in play; the
 * URI subscription and the player are the two resources that onDestroyView releases.
 */
public class CommonPreviewVideoFragment extends Fragment {
    public static final String ARG_POSITION = "ARG_POSITION";

    public PlayerView playerView;
    public LottieAnimationView lavProgress;

    public MediaPreviewContract presenter;
    public int position;
    public Unbinder unbinder;
    public Disposable uriDisposable;
    /**
     * Null until play builds it, and null again after onDestroyView releases it; onPause and
     * onDestroyView both check it.
     */
    public ExoPlayer player;

    public static CommonPreviewVideoFragment newInstance(MediaPreviewContract presenter, int position) {
        CommonPreviewVideoFragment fragment = new CommonPreviewVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = requireArguments().getInt(ARG_POSITION);
        // A recreated fragment takes its presenter from a CommonPreviewActivity host, or stays
        // without one.
        if (presenter == null && requireActivity() instanceof CommonPreviewActivity) {
            presenter = ((CommonPreviewActivity) requireActivity()).getViewModel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_media_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OCFile file = presenter != null ? presenter.getFileAt(position) : null;
        // With no presenter, or no file at the position, nothing is requested and the player stays
        // empty.
        if (file == null) return;
        lavProgress.setVisibility(View.VISIBLE);
        // The URI lookup runs on the io scheduler and play runs on the main thread, where the
        // player is built and attached; a failed lookup only hides the progress animation and
        // leaves the player empty.
        uriDisposable = presenter.getStreamUri(file.getFileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::play, error -> lavProgress.setVisibility(View.GONE));
    }

    public void play(Uri uri) {
        // A URI that arrives after the fragment is detached, or while the player view is missing,
        // builds no player.
        if (!isAdded() || playerView == null) return;
        // Every HTTP request the player makes carries the presenter's user agent, because this
        // factory is the one the media source factory fetches through.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(presenter.getUserAgent());
        player = new ExoPlayer.Builder(requireContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(http))
                .build();
        // The progress animation hides when the player is ready or playback has ended; later
        // buffering does not show it again.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
                    lavProgress.setVisibility(View.GONE);
                }
            }
        });
        // The player gets one media item and is prepared; nothing here sets playWhenReady, so
        // under ExoPlayer's default the video waits for the play control.
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    @Override
    public void onPause() {
        // Pauses when the page leaves the screen; this fragment has no onResume, so playback stays
        // paused when the page returns.
        if (player != null) player.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The subscription is cancelled first so that play cannot build a player during teardown;
        // the player is then detached from the view, released and cleared, so a later onPause
        // finds none.
        if (uriDisposable != null) uriDisposable.dispose();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }
}
