/*
 * Turns a click into one of three intents, chosen by kind, and starts it from the owner activity.
 * Kinds 0 and 1 send a VIEW intent for a fixed web address, and kind 2 sends a DIAL intent for a
 * fixed number. The owner must be an AboutActivity, because it is cast only at click time.
 */
package com.sytanor.highschoolexam;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values other than 0, 1 and 2 match no case.
     */
    public final int kind;
    public final Object owner;

    public LinkClickListener(int n, Object object) {
        kind = n;
        owner = object;
    }

    // kind 0 opens the Facebook page, 1 the WhatsApp chat, 2 the phone dialer;
    // failures while opening are ignored
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent;
                Object object;
                // Building the intent and starting it sit in separate try blocks, so a throw in
                // either one quietly ends the click, for example when no app handles the intent.
                // The owner cast sits between the two blocks, outside both.
                try {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage/"));
                    object = owner;
                } catch (Throwable e) {
                    return;
                }
                Activity activity = (AboutActivity) object;
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                }
                return;
            }
            case 1: {
                Intent intent;
                Object object;
                try {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/15550100123"));
                    object = owner;
                } catch (Throwable e) {
                    return;
                }
                Activity activity = (AboutActivity) object;
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                }
                return;
            }
            case 2: {
                Intent intent;
                Object object;
                try {
                    // fromParts builds a tel URI from the number. DIAL only opens the dialer with
                    // the number filled in; it does not place the call.
                    intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "+15550100123", null));
                    object = owner;
                } catch (Throwable e) {
                    return;
                }
                Activity activity = (AboutActivity) object;
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                }
                return;
            }
        }
        throw null;
    }
}
