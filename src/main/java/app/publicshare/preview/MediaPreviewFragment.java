/*
 * Plays a shared audio or video file in an ExoPlayer. createContent builds the player view and a
 * new player at once, then asks the presenter for the file's link on an IO thread and, back on the
 * main thread, sets it as the media item and prepares it. onPause pauses playback. onDestroyView
 * cancels a pending link request and releases the player.
 */
package app.publicshare.preview;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Audio or video page: plays the file from its direct link; playback stops when the page leaves. */
public class MediaPreviewFragment extends PublicFilePageFragment {

    public ExoPlayer player;
    public Disposable linkRequest;

    public static MediaPreviewFragment newInstance(int position, PublicLinkPresenter presenter) {
        return withPosition(new MediaPreviewFragment(), position, presenter);
    }

    @Override
    public View createContent(ViewGroup parent, PublicShareFile file) {
        PlayerView playerView = new PlayerView(parent.getContext());
        player = new ExoPlayer.Builder(parent.getContext()).build();
        playerView.setPlayer(player);
        // Until the link arrives the player has no media; a failed request is only logged, leaving
        // the page's player empty.
        linkRequest = getLinkPresenter().getFileLink(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(link -> {
                    player.setMediaItem(MediaItem.fromUri(Uri.parse(link)));
                    // prepare only loads the media; nothing here starts playback.
                    player.prepare();
                }, error -> Log.e("MediaPreview", "FileLink", error));
        return playerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    public void onDestroyView() {
        if (linkRequest != null) linkRequest.dispose();
        if (player != null) {
            player.release();
            // Clearing the field makes a later onPause skip the released player.
            player = null;
        }
        super.onDestroyView();
    }
}
