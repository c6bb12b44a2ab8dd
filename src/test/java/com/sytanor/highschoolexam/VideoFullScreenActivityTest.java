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
        int rate = 8000, dataSize = rate * 2 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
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

    private static ActivityController<VideoFullScreenActivity> startAt(long position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class)
                .putExtra("EXTRA_VIDEO_URI_PARAM", writeWav().toString())
                .putExtra("EXTRA_CURRENT_POSITION_PARAM", position);
        ActivityController<VideoFullScreenActivity> controller =
                Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
        VideoFullScreenActivity activity = controller.get();
        // ExoPlayer works on its own playback thread and reports on the main looper; after the first
        // READY the activity seeks, and the player buffers once more before it is READY again.
        for (int i = 0; i < 2000 && (activity.isFirstPlayback || activity.player.getPlaybackState() != Player.STATE_READY); i++) {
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
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        assertTrue(activity.player.getPlayWhenReady());
        assertTrue(activity.player.getCurrentPosition() >= 1200);
    }

    @Test
    public void pausesOnPauseAndResumesOnResume() throws Exception {
        ActivityController<VideoFullScreenActivity> controller = startAt(0);
        controller.pause();
        assertEquals(false, controller.get().player.getPlayWhenReady());
        controller.resume();
        assertTrue(controller.get().player.getPlayWhenReady());
    }

    @Test
    public void hidesTheSystemUiAfterStart() throws Exception {
        VideoFullScreenActivity activity = startAt(0).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(4871, activity.findViewById(R.id.enclosing_layout).getSystemUiVisibility());
    }

    @Test
    public void fullscreenExitIconReturnsThePosition() throws Exception {
        VideoFullScreenActivity activity = startAt(700).get();
        long position = activity.player.getCurrentPosition();
        activity.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(position, shadowOf(activity).getResultIntent().getLongExtra("EXTRA_CURRENT_POSITION_PARAM", -1));
    }
}
