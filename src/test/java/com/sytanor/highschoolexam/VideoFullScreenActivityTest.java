/*
 * Runs VideoFullScreenActivity with a real ExoPlayer on a generated silent WAV and checks
 * orientation, playback states, start position, pause and resume, system UI flags and the result
 * sent back by the fullscreen icon. startAt passes the clip's URI and a start position as extras
 * and stops the lifecycle after create, so a listener can be attached to the player. It then
 * drives the remaining lifecycle steps and pumps the main looper until the player reports ENDED.
 * The recorded states and READY positions are instance fields, which JUnit builds anew for each
 * test.
 */
package com.sytanor.highschoolexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoFullScreenActivityTest {

    // Two seconds of 8 kHz mono 16-bit silence as a WAV file.
    private static Uri writeWav() throws Exception {
        // The data size is 8000 samples a second times 2 bytes times 2 seconds, giving 32000
        // bytes.
        int rate = 8000, dataSize = rate * 2 * 2;
        // 44 is the RIFF header length; RIFF fields are little-endian, and the zero-filled buffer
        // leaves the samples silent.
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8 (44 - 8 = 36, plus data); then come a 16-byte
        // fmt chunk with format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes a second, 2-byte blocks
        // and 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        File file = File.createTempFile("clip", ".wav");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return Uri.fromFile(file);
    }

    private final List<Integer> states = new ArrayList<>();
    private final List<Long> readyPositions = new ArrayList<>();

    private ActivityController<VideoFullScreenActivity> startAt(long position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class)
                .putExtra("EXTRA_VIDEO_URI_PARAM", writeWav().toString())
                .putExtra("EXTRA_CURRENT_POSITION_PARAM", position);
        // Only create runs here, so the player exists but the later lifecycle steps have not yet
        // started playback.
        ActivityController<VideoFullScreenActivity> controller =
                Robolectric.buildActivity(VideoFullScreenActivity.class, intent).create();
        // ExoPlayer plays on its own thread, here faster than real time (Robolectric's AudioTrack takes
        // the audio at once), and reports on the main looper only when it idles: listening before it
        // does, the test hears every state. After the first READY the activity seeks, and the player
        // buffers and is READY again; the test waits until the clip has ENDED.
        VideoFullScreenActivity activity = controller.get();
        activity.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
                if (state == Player.STATE_READY) {
                    // Recording the position at each READY lets a test tell the READY before the
                    // seek from the one after it.
                    readyPositions.add(activity.player.getCurrentPosition());
                }
            }
        });
        // Runs the lifecycle steps that create skipped, in the order a real start takes.
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        // Gives up after 2000 rounds, about 10 s of real sleep and 20 s of looper time; if ENDED
        // never arrives the state assertions fail rather than the loop hanging.
        for (int i = 0; i < 2000 && !states.contains(Player.STATE_ENDED); i++) {
            // The real sleep lets the player thread advance, and the idle delivers the events it
            // posted to the main looper.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return controller;
    }

    @Test
    public void playsTheUriInLandscapeFromTheGivenPosition() throws Exception {
        VideoFullScreenActivity activity = startAt(1200).get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(false, activity.isFirstPlayback);
        assertEquals(Arrays.asList(Player.STATE_READY, Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED), states);
        assertTrue(activity.player.getPlayWhenReady());
        // Index 1 is the READY after the seek, so it must be at or past the requested 1200 ms.
        assertTrue(readyPositions.get(1) >= 1200);
    }

    @Test
    public void pausesOnPauseAndResumesOnResume() throws Exception {
        ActivityController<VideoFullScreenActivity> controller = startAt(0);
        controller.pause();
        // The clip has already ended, so this reads the play-when-ready flag the activity sets on
        // pause, not whether sound is playing.
        assertEquals(false, controller.get().player.getPlayWhenReady());
        controller.resume();
        assertTrue(controller.get().player.getPlayWhenReady());
    }

    @Test
    public void hidesTheSystemUiAfterStart() throws Exception {
        VideoFullScreenActivity activity = startAt(0).get();
        // Gives delayed main-looper work 400 ms of virtual time before the flags are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 4871 is LOW_PROFILE (1), HIDE_NAVIGATION (2), FULLSCREEN (4), LAYOUT_STABLE (256),
        // LAYOUT_HIDE_NAVIGATION (512) and IMMERSIVE_STICKY (4096).
        assertEquals(4871, activity.findViewById(R.id.enclosing_layout).getSystemUiVisibility());
    }

    @Test
    public void fullscreenExitIconReturnsThePositionAndReleasesThePlayer() throws Exception {
        ActivityController<VideoFullScreenActivity> controller = startAt(700);
        VideoFullScreenActivity activity = controller.get();
        // Read before the click so it can be compared with the position returned in the result.
        long position = activity.player.getCurrentPosition();
        activity.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 cannot equal a real position, so a missing extra fails the check.
        assertEquals(position, shadowOf(activity).getResultIntent().getLongExtra("EXTRA_CURRENT_POSITION_PARAM", -1));
        controller.pause().stop().destroy();
        // The activity object is still readable after destroy, which shows the player was left
        // idle by the release.
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
    }
}
