package app.exam.adapter;

import android.view.View;

import app.data.model.Chapter;

import k.p.b.l_2;

public final class ChapterClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.b(this.chapter);
    }

    public ChapterClickListener(l_2 listener, Chapter chapter) {
        this.listener = listener;
        this.chapter = chapter;
    }

    public final l_2 listener;
    public final Chapter chapter;
}
