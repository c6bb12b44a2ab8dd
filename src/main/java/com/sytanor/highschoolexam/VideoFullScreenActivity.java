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

import c.f.a.b.c1.d0;
import c.f.a.b.c1.t;
import c.f.a.b.c1.w;
import c.f.a.b.e1.d;
import c.f.a.b.e1.n_2;
import c.f.a.b.g1.f_2;
import c.f.a.b.g1.r;
import c.f.a.b.g1.u;
import c.f.a.b.h1.b0;
import c.f.a.b.i0;
import c.f.a.b.j0;
import c.f.a.b.l0;
import c.f.a.b.m0;
import c.f.a.b.s;
import c.f.a.b.s0;
import c.f.a.b.t0;
import c.f.a.b.v;
import c.f.a.b.y;
import c.f.a.b.y0.e_2;

import com.google.android.exoplayer2.ui.PlayerView;

import g.b.k.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import k.p.c.g_2;

public final class VideoFullScreenActivity extends k_2 {

    public long startPosition;

    public final Handler handler = new Handler();

    @SuppressLint("InlinedApi")
    public final Runnable hideUiRunnable = new SystemUiRunnable(0, this);

    public final Runnable scheduleHideRunnable = new SystemUiRunnable(1, this);
    public s0 player;
    public boolean playWhenReady;
    public boolean isFirstPlayback = true;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle semedia) {
        super.onCreate(semedia);
        setContentView(R.layout.activity_video_full_screen);
        setRequestedOrientation(0);
        String videoUrl = getIntent().getStringExtra("EXTRA_VIDEO_URI_PARAM");
        this.startPosition = getIntent().getLongExtra("EXTRA_CURRENT_POSITION_PARAM", 0);

        c.f.a.b.e1.b.d videoTrackSelectionFactory = new c.f.a.b.e1.b.d();
        d trackSelector = new d(videoTrackSelectionFactory);
        PlayerView playerView = (PlayerView) this._$_findCachedViewById(R.id.player_view);
        g_2.a((Object) playerView, "player_view");
        ImageButton fullscreenMaxBtn = (ImageButton) playerView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenMaxBtn.setImageResource(R.drawable.ic_fullscreen_exit);
        fullscreenMaxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                s0 _player2 = player;
                if (_player2 != null) {
                    long currentPos = _player2.w();
                    String.valueOf(currentPos);
                    Intent i2 = new Intent();
                    i2.putExtra("EXTRA_CURRENT_POSITION_PARAM", currentPos);
                    setResult(-1, i2);
                    finish();
                } else {
                    g_2.a();
                    throw null;
                }
            }
        });
        String realUserAgent = null;
        try {
            String packageName = this.getPackageName();
            realUserAgent = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            realUserAgent = "?";
        }
        String userAgent = "Android ExoPlayer/" + realUserAgent + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.4";
        r dataSourceFactory = new r(this, userAgent);
        e_2 extractors = new e_2();
        u errorHandlingPolicy = new u();
        Uri uri = Uri.parse(videoUrl);
        t videoSource = new w(uri, dataSourceFactory, extractors, errorHandlingPolicy, null, 1048576, null);
        Context context = (Context) this;
        c.f.a.b.u renderersFactory = new c.f.a.b.u(context);
        s loadControl = new s();
        Looper looper = b0.a();
        c.f.a.b.u0.a.a_2 analyticsCollector = new c.f.a.b.u0.a.a_2();
        f_2 bandwidthMeter = f.a.a.a.a.a(context);
        this.player = new s0(context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsCollector, looper);
        PlayerView attachedPlayerView = (PlayerView) this._$_findCachedViewById(R.id.player_view);
        g_2.a((Object) attachedPlayerView, "player_view");
        attachedPlayerView.setPlayer(this.player);
        s0 preparedPlayer = this.player;
        if (preparedPlayer == null) {
            g_2.a();
            throw null;
        } else {
            preparedPlayer.z();
            t previousSource = preparedPlayer.z;
            if (previousSource != null) {
                previousSource.a(preparedPlayer.l);
                c.f.a.b.u0.a collector = preparedPlayer.l;
                if (collector == null) {
                    throw null;
                }

                ArrayList listeners = collector.h.a;
                Iterator iterator = (new ArrayList(listeners)).iterator();

                while (iterator.hasNext()) {
                    c.f.a.b.u0.a.b info = (c.f.a.b.u0.a.b) iterator.next();
                    collector.b(info.c, info.a);
                }
            }

            preparedPlayer.z = videoSource;
            videoSource.a(preparedPlayer.d, preparedPlayer.l);
            c.f.a.b.v0.k_2 audioFocusManager = preparedPlayer.m;
            boolean playWhenReadyNow = preparedPlayer.g();
            if (audioFocusManager == null) {
                throw null;
            }

            int playerCommand = -1;
            if (playWhenReadyNow) {
                if (audioFocusManager.d != 0) {
                    audioFocusManager.a(true);
                }

                playerCommand = 1;
            }
            preparedPlayer.a(preparedPlayer.g(), playerCommand);

            // Reset the playback state and hand the media source to the playback thread.
            y internalPlayer = preparedPlayer.c_4;
            internalPlayer.s = null;
            internalPlayer.u = 0;
            internalPlayer.v = 0;
            internalPlayer.w = 0L;
            t.a periodId = internalPlayer.t.a(internalPlayer.n, internalPlayer.a);
            t0 emptyTimeline = t0.a_4;
            d0 emptyTrackGroups = d0.h;
            n_2 trackSelectorResult = internalPlayer.b;
            i0 playbackInfo = new i0(emptyTimeline, null, periodId, 0L, -9223372036854775807L, 2, false, emptyTrackGroups, trackSelectorResult, periodId, 0L, 0L, 0L);
            internalPlayer.p_2 = true;
            internalPlayer.o++;
            internalPlayer.f.k.a.obtainMessage(0, 1, 1, videoSource).sendToTarget();
            internalPlayer.a(playbackInfo, false, 4, 1, false);

            s0 _player = this.player;
            if (_player != null) {
                _player.a(true);
                s0 listenedPlayer = this.player;
                if (listenedPlayer != null) {
                    m0.a eventListener = new m0.a() {
                        @Override
                        public void a(boolean playWhenReady, int playbackState) {
                            if (playbackState == 3 && isFirstPlayback) {
                                ((PlayerView) _$_findCachedViewById(R.id.player_view)).requestFocus();
                                m0 seekPlayer = player;
                                if (seekPlayer != null) {
                                    long position = startPosition;
                                    seekPlayer.a(seekPlayer.u(), position);
                                    s0 resumedPlayer = player;
                                    if (resumedPlayer != null) {
                                        resumedPlayer.a(true);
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

                        @Override
                        public void a(d0 trackGroups, c.f.a.b.e1.k_2 trackSelections) {
                            l0.a(this, trackGroups, trackSelections);
                        }

                        @Override
                        public void a(j0 error) {
                            l0.a(this, error);
                        }

                        @Override
                        public void a(t0 timeline, Object manifest, int reason) {
                            l0.a(this, timeline, manifest, reason);
                        }

                        @Override
                        public void a(v playbackError) {
                            l0.a(this, playbackError);
                        }

                        @Override
                        public void a(boolean isLoading) {
                            l0.a(this, isLoading);
                        }

                        @Override
                        public void b() {
                            l0.a(this);
                        }

                        @Override
                        public void b(int repeatMode) {
                            l0.a(this, repeatMode);
                        }

                        @Override
                        public void b(boolean shuffleModeEnabled) {
                            l0.b(this, shuffleModeEnabled);
                        }

                        @Override
                        public void c(int mode) {
                            l0.b(this, mode);
                        }
                    };
                    listenedPlayer.z();
                    listenedPlayer.c_4.h.addIfAbsent(new c.f.a.b.n_2.a(eventListener));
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

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            this.playWhenReady = player.g();
            s0 _p2 = player;
            if (_p2 != null) {
                _p2.a(false);
            } else {
                g_2.a();
                throw null;
            }
        }
    }

    @Override
    public void onPostCreate(Bundle b) {
        super.onPostCreate(b);
        this.handler.removeCallbacks(scheduleHideRunnable);
        this.handler.postDelayed(this.scheduleHideRunnable, 100L);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.a(playWhenReady);
    }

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
