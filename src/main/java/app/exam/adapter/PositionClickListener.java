package app.exam.adapter;

import android.view.View;

import k.p.b.l_2;

public final class PositionClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.b(this.position);
    }

    public PositionClickListener(l_2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final l_2 listener;
    public final int position;
}
