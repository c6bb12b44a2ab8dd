/*
 * Binds one Subject to a callback so that a click calls the callback with that subject; the
 * clicked view is ignored, so the instance behaves the same whichever view it is set on.
 */
package app.exam.adapter;

import android.view.View;

import app.data.model.Subject;

import kotlin.jvm.functions.Function1;

public final class SubjectClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.subject);
    }

    public SubjectClickListener(Function1 listener, Subject subject) {
        this.listener = listener;
        this.subject = subject;
    }

    public final Function1 listener;
    public final Subject subject;
}
