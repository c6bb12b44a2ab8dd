/*
 * Supplies a spinner with one row per Answer in the list it was built with, showing each answer's
 * label as formatted text both in the closed spinner and in its drop-down. getView and
 * getDropDownView build their rows the same way, reading each position straight from the
 * categories list. getItemId returns the Answer's own id, so a selection can be traced back to its
 * answer rather than only to a row index.
 */
package app.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.data.model.Answer;

import app.exam.view.util.ViewUtilsKt;

import java.util.List;

public final class CategorySpinnerAdapter
extends ArrayAdapter {
    @Override
    public long getItemId(int position) {
        // The id is taken from the Answer at that position, not from the position itself, so
        // reordering the list changes which id a given row reports.
        return ((Answer)this.categories.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (parent == null) {
            k.p.c.g_2.a("parent");
            throw null;
        }
        // A new row is inflated with no parent on every call, so convertView is never reused and
        // each call pays the full inflation cost.
        View view = LayoutInflater.from((Context)this.context).inflate(this.layoutResId, null);
        View view2 = view.findViewById(16908308);
        k.p.c.g_2.a(view2, "view.findViewById(android.R.id.text1)");
        TextView textView = (TextView)view2;
        // A null label never produces a row; that case falls through to the throw null below, so
        // every Answer shown here needs a label.
        String label = ((Answer)this.categories.get(position)).label;
        if (label != null) {
            ViewUtilsKt.setFormattedText(textView, label);
            k.p.c.g_2.a(view, "view");
            return view;
        }
        k.p.c.g_2.a();
        throw null;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (parent == null) {
            k.p.c.g_2.a("parent");
            throw null;
        }
        // Built exactly as in getView, so the closed spinner and the drop-down render an answer
        // the same way.
        View view = LayoutInflater.from((Context)this.context).inflate(this.layoutResId, null);
        View view2 = view.findViewById(16908308);
        k.p.c.g_2.a(view2, "view.findViewById(android.R.id.text1)");
        TextView textView = (TextView)view2;
        String label = ((Answer)this.categories.get(position)).label;
        if (label != null) {
            ViewUtilsKt.setFormattedText(textView, label);
            k.p.c.g_2.a(view, "view");
            return view;
        }
        k.p.c.g_2.a();
        throw null;
    }

    /**
     * The superclass constructor receives the list before the null checks run; the same list is
     * kept in categories and is read by getCount, getItem, getItemId and both view methods.
     */
    public CategorySpinnerAdapter(Context inContext, int layoutSource, List<Answer> objects) {
        super(inContext, layoutSource, objects);
        if (inContext == null) {
            k.p.c.g_2.a("inContext");
            throw null;
        }
        if (objects == null) {
            k.p.c.g_2.a("objects");
            throw null;
        }
        this.context = inContext;
        this.layoutResId = layoutSource;
        this.categories = objects;
    }

    public final Context context;
    public final int layoutResId;
    public final List<Answer> categories;
}
