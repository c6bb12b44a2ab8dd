/*
 * Landscape full-screen video player. It reads a video URI and a start position from the launching
 * Intent, builds an ExoPlayer with a progressive media source, and on the first ready state seeks
 * to that position and plays. The exit button returns the current position as the activity result
 * and finishes, so the caller can continue from the same point. onPause and onResume save and
 * restore the play-when-ready flag, onDestroy releases the player, and onPostCreate starts a
 * two-step delayed hide of the system UI through SystemUiRunnable and the shared handler.
 */
package com.sytanor.highschoolexam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import k.p.c.g_2;

public final class VideoFullScreenActivity extends AppCompatActivity {

    /**
     * Taken from EXTRA_CURRENT_POSITION_PARAM with default 0, and used once by the listener for
     * the first seek.
     */
    public long startPosition;

    /**
     * Shared with SystemUiRunnable mode 1, which posts hideUiRunnable on it.
     */
    public final Handler handler = new Handler();

    /**
     * Mode 0 applies the system UI flags to enclosing_layout when scheduleHideRunnable posts it.
     */
    @SuppressLint("InlinedApi")
    public final Runnable hideUiRunnable = new SystemUiRunnable(0, this);

    /**
     * Posted 100 ms after onPostCreate, it waits a further 300 ms before hiding, so the UI hides
     * about 400 ms in.
     */
    public final Runnable scheduleHideRunnable = new SystemUiRunnable(1, this);
    public SimpleExoPlayer player;
    /**
     * Saved in onPause and restored in onResume. Before any pause it is false, so the first
     * onResume passes false, and playback is then started by the listener on the first ready
     * state.
     */
    public boolean playWhenReady;
    /**
     * Cleared after the first seek, so later returns to the ready state, such as after buffering,
     * don't jump back to startPosition.
     */
    public boolean isFirstPlayback = true;
    /**
     * Created lazily by _$_findCachedViewById and keyed by boxed view id.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle semedia) {
        super.onCreate(semedia);
        setContentView(R.layout.activity_video_full_screen);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(0);
        // This extra is parsed into the Uri that the media source plays, further down.
        String videoUrl = getIntent().getStringExtra("EXTRA_VIDEO_URI_PARAM");
        this.startPosition = getIntent().getLongExtra("EXTRA_CURRENT_POSITION_PARAM", 0);

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        PlayerView playerView = (PlayerView) this._$_findCachedViewById(R.id.player_view);
        g_2.a((Object) playerView, "player_view");
        // The fullscreen button lives in the PlayerView's controller layout, and here it shows the
        // exit icon.
        ImageButton fullscreenMaxBtn = (ImageButton) playerView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenMaxBtn.setImageResource(R.drawable.ic_fullscreen_exit);
        fullscreenMaxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SimpleExoPlayer _player2 = player;
                if (_player2 != null) {
                    long currentPos = _player2.getCurrentPosition();
                    String.valueOf(currentPos);
                    Intent i2 = new Intent();
                    i2.putExtra("EXTRA_CURRENT_POSITION_PARAM", currentPos);
                    setResult(-1, i2);
                    finish();
                } else {
                    // The null branch ends in throw null, so a click with no player ends in an
                    // exception.
                    g_2.a();
                    throw null;
                }
            }
        });
        // The app's versionName goes into the user agent, and "?" is used when the package lookup
        // fails.
        String realUserAgent = null;
        try {
            String packageName = this.getPackageName();
            realUserAgent = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            realUserAgent = "?";
        }
        // Example: versionName 1.2 on Android 10 gives "Android ExoPlayer/1.2 (Linux;Android 10)
        // ExoPlayerLib/2.10.4".
        String userAgent = "Android ExoPlayer/" + realUserAgent + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.4";
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy errorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri uri = Uri.parse(videoUrl);
        // 1048576 bytes (1 MiB) is how much the source loads between checks of whether loading
        // should continue.
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors).setLoadErrorHandlingPolicy(errorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));
        Context context = (Context) this;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // onCreate runs on the main thread, so this resolves to its looper and player callbacks
        // arrive there.
        Looper looper = Util.getCurrentOrMainLooper();
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        BandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        // The builder gets a DefaultMediaSourceFactory over the same data source and extractors,
        // but the source actually played is the ProgressiveMediaSource given to prepare below.
        this.player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, new DefaultMediaSourceFactory(dataSourceFactory, extractors), loadControl, bandwidthMeter, analyticsCollector).setLooper(looper).build();
        PlayerView attachedPlayerView = (PlayerView) this._$_findCachedViewById(R.id.player_view);
        g_2.a((Object) attachedPlayerView, "player_view");
        attachedPlayerView.setPlayer(this.player);
        SimpleExoPlayer preparedPlayer = this.player;
        if (preparedPlayer == null) {
            g_2.a();
            throw null;
        } else {
            // Loading starts here, before play-when-ready is set.
            preparedPlayer.prepare(videoSource);

            SimpleExoPlayer _player = this.player;
            if (_player != null) {
                _player.setPlayWhenReady(true);
                SimpleExoPlayer listenedPlayer = this.player;
                if (listenedPlayer != null) {
                    Player.EventListener eventListener = new Player.EventListener() {
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            // 3 is Player.STATE_READY. On the first ready state only, the view
                            // takes focus so its controls get key events, then the player seeks to
                            // startPosition in the current window and resumes.
                            if (playbackState == 3 && isFirstPlayback) {
                                ((PlayerView) _$_findCachedViewById(R.id.player_view)).requestFocus();
                                Player seekPlayer = player;
                                if (seekPlayer != null) {
                                    long position = startPosition;
                                    seekPlayer.seekTo(seekPlayer.getCurrentWindowIndex(), position);
                                    SimpleExoPlayer resumedPlayer = player;
                                    if (resumedPlayer != null) {
                                        resumedPlayer.setPlayWhenReady(true);
                                        isFirstPlayback = false;
                                    } else {
                                        g_2.a();
                                        throw null;
                                    }
                                } else {
                                    g_2.a();
                                    throw null;
                                }
                            }
                        }
                    };
                    listenedPlayer.addListener(eventListener);
                } else {
                    g_2.a();
                    throw null;
                }
            } else {
                g_2.a();
                throw null;
            }
        }
    }

    /**
     * Remembers whether playback was requested before pausing, so onResume can restore the same
     * state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            this.playWhenReady = player.getPlayWhenReady();
            SimpleExoPlayer _p2 = player;
            if (_p2 != null) {
                _p2.setPlayWhenReady(false);
            } else {
                g_2.a();
                throw null;
            }
        }
    }

    @Override
    public void onPostCreate(Bundle b) {
        super.onPostCreate(b);
        // Removing first means a repeated onPostCreate never leaves two hide chains pending.
        this.handler.removeCallbacks(scheduleHideRunnable);
        this.handler.postDelayed(this.scheduleHideRunnable, 100L);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void onDestroy() {
        // The field keeps the released player, so nothing may use it after this.
        super.onDestroy();
        if (player != null)
            player.release();
    }

    /**
     * Repeat lookups of the same id skip findViewById. A null result is stored too, but get then
     * returns null again, so that id is looked up anew on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
