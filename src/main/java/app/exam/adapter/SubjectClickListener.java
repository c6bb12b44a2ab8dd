package app.exam.adapter;

import android.view.View;

import app.data.model.Subject;

import k.p.b.l_2;

public final class SubjectClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.b(this.subject);
    }

    public SubjectClickListener(l_2 listener, Subject subject) {
        this.listener = listener;
        this.subject = subject;
    }

    public final l_2 listener;
    public final Subject subject;
}
