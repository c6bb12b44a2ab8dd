/*
 * Shows a scrolling list of integer years, each as text beside a calendar icon, and reports the
 * tapped year to the callback given at construction. RecyclerView asks getItemViewType for a type,
 * onCreateViewHolder inflates a row for it, and onBindViewHolder writes the year and sets a
 * PositionClickListener carrying that year. Holders keep the adapter's Context so that image
 * loading can use the application context.
 */
package app.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.view.ResourceIds;
import app.quiz.feedback.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textview.MaterialTextView;
import com.sytanor.highschoolexam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YearAdapter
extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    @Override
    public int getItemCount() {
        return this.years.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, which the constructor fixes at 1.
        return this.viewType;
    }

    public YearAdapter(List<Integer> years, Context context, Function1<? super Integer, Unit> clickListener) {
        if (years == null) {
            k.p.c.g_2.a("items");
            throw null;
        }
        if (context == null) {
            k.p.c.g_2.a("context");
            throw null;
        }
        if (clickListener == null) {
            k.p.c.g_2.a("clickListener");
            throw null;
        }
        this.years = years;
        this.context = context;
        this.clickListener = (Function1<Integer, Unit>) clickListener;
        // With viewType fixed at 1, onCreateViewHolder always inflates subject_list_item and never
        // the header layout.
        this.viewType = 1;
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        if (holder == null) {
            k.p.c.g_2.a("holder");
            throw null;
        }
        // Unboxing through Number.intValue throws NullPointerException if the list holds a null
        // entry.
        int year = ((Number)this.years.get(position)).intValue();
        Function1<Integer, Unit> clickListener = this.clickListener;
        if (clickListener == null) {
            k.p.c.g_2.a("clickListener");
            throw null;
        }
        View view = holder.itemView;
        k.p.c.g_2.a(view, "itemView");
        MaterialTextView textView = (MaterialTextView)view.findViewById(ResourceIds.subject_name_text_view);
        k.p.c.g_2.a(textView, "itemView.subject_name_text_view");
        // The number is shown as plain decimal text; for example, 7 is written as "7".
        textView.setText((CharSequence)String.valueOf((int)year));
        // Every row loads the same local ic_calander drawable, which is also the error image, so a
        // failed load looks the same as a successful one. No signature is set, because the model
        // is a fixed resource id.
        RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)Glide.with(holder.context.getApplicationContext())
                .load(Integer.valueOf((int)R.drawable.ic_calander)).placeholder(R.drawable.time_icon)).error(R.drawable.ic_calander);
        View view2 = holder.itemView;
        k.p.c.g_2.a(view2, "itemView");
        requestBuilder.into((ImageView)view2.findViewById(ResourceIds.subject_image_view));
        // The year value, not the adapter position, is handed to the listener, so the callback
        // receives the year that the row displays.
        holder.itemView.setOnClickListener((View.OnClickListener)new PositionClickListener(clickListener, year));
    }

    public final Function1<Integer, Unit> clickListener;
    public final int viewType;
    public final Context context;
    public final List<Integer> years;

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            k.p.c.g_2.a("parent");
            throw null;
        }
        // Worked case: viewType is 1, 1 == 0 is false, so subject_list_item is inflated without
        // being attached, which leaves attachment to RecyclerView.
        View view = viewType == 0 ? LayoutInflater.from((Context)this.context).inflate(R.layout.chapter_header_item, parent, false) : LayoutInflater.from((Context)this.context).inflate(R.layout.subject_list_item, parent, false);
        k.p.c.g_2.a(view, "view");
        return new YearViewHolder(this.context, view);
    }

    public static final class YearViewHolder
    extends BaseViewHolder {
        public YearViewHolder(Context context, View view) {
            // super(view) runs before the null checks, so a null view reaches BaseViewHolder
            // first.
            super(view);
            if (context == null) {
                k.p.c.g_2.a("context");
                throw null;
            }
            if (view == null) {
                k.p.c.g_2.a("view");
                throw null;
            }
            this.context = context;
        }

        public final Context context;
    }
}
