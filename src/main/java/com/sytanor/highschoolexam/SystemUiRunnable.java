/*
 * A single Runnable whose behaviour depends on an integer mode, acting on a
 * VideoFullScreenActivity passed in as the target. Mode 0 sets flags on the activity's enclosing
 * layout, and mode 1 posts the activity's hide runnable on its handler, so the target must be that
 * activity type in both modes.
 */
package com.sytanor.highschoolexam;

import android.widget.FrameLayout;

import k.p.c.g_2;

// Mode 0 hides the system UI, mode 1 schedules mode 0 after a short delay.
public final class SystemUiRunnable implements Runnable {
    public final int mode;

    public final Object target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FrameLayout enclosingLayout = (FrameLayout) ((VideoFullScreenActivity) this.target)._$_findCachedViewById(R.id.enclosing_layout);
                g_2.a((Object) enclosingLayout, "enclosing_layout");
                enclosingLayout.setSystemUiVisibility(4871);
                return;
            case 1:
                VideoFullScreenActivity videoFullScreenActivity = (VideoFullScreenActivity) this.target;
                videoFullScreenActivity.handler.postDelayed(videoFullScreenActivity.hideUiRunnable, 300L);
                return;
            default:
                // Any mode other than 0 or 1 fails here with a NullPointerException from throw
                // null.
                throw null;
        }
    }

    public SystemUiRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
