/*
 * Passes a fixed int, boxed to an Integer, to a callback on every click. YearAdapter supplies the
 * row's year value here, not its list index.
 */
package app.exam.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PositionClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.position);
    }

    public PositionClickListener(Function1 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final Function1 listener;
    public final int position;
}
