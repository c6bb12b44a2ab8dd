/*
 * Binds one Chapter to a callback so that a click calls the callback with that chapter; the
 * clicked view itself is ignored, so one instance behaves the same on any view it is attached to.
 */
package app.exam.adapter;

import android.view.View;

import app.data.model.Chapter;

import kotlin.jvm.functions.Function1;

public final class ChapterClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.chapter);
    }

    public ChapterClickListener(Function1 listener, Chapter chapter) {
        this.listener = listener;
        this.chapter = chapter;
    }

    public final Function1 listener;
    public final Chapter chapter;
}
