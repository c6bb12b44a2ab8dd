/*
 * Shows a scrolling list of Chapter items, each with its title and an icon loaded through Glide,
 * and reports a tapped chapter to the callback passed at construction. RecyclerView asks
 * getItemViewType for a type, onCreateViewHolder inflates a row for that type, and
 * onBindViewHolder fills the row from the chapters list and attaches a ChapterClickListener that
 * holds the chapter. Each holder carries the adapter's Context so that binding can reach the
 * application context for image loading.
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
import app.data.model.Chapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textview.MaterialTextView;
import com.sytanor.highschoolexam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChapterAdapter
extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        if (holder == null) {
            k.p.c.g_2.a("holder");
            throw null;
        }
        // A null entry in the list is never bound; that path ends in throw null.
        Chapter item = this.chapters.get(position);
        Function1<Chapter, Unit> clickListener = this.clickListener;
        if (item == null) {
            k.p.c.g_2.a("item");
            throw null;
        }
        if (clickListener == null) {
            k.p.c.g_2.a("clickListener");
            throw null;
        }
        View view = holder.itemView;
        k.p.c.g_2.a(view, "itemView");
        // The title and icon views are found through the row on each bind, using the ids held in
        // ResourceIds.
        MaterialTextView textView = (MaterialTextView)view.findViewById(ResourceIds.subject_name_text_view);
        k.p.c.g_2.a(textView, "itemView.subject_name_text_view");
        textView.setText((CharSequence)item.title);
        // The ObjectKey built from the chapter id becomes part of Glide's cache key, so two
        // chapters with the same icon URL but different ids are cached apart. time_icon shows
        // while loading, and ic_book replaces it if the load fails. Passing the application
        // context ties the request to the application rather than to an activity's lifecycle.
        RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(holder.context.getApplicationContext()).load(item.iconUrl)
                .signature(new ObjectKey(item.id))).placeholder(R.drawable.time_icon)).error(R.drawable.ic_book);
        View view2 = holder.itemView;
        k.p.c.g_2.a(view2, "itemView");
        requestBuilder.into((ImageView)view2.findViewById(ResourceIds.subject_image_view));
        // A fresh listener is set on every bind and replaces the one left by the row's previous
        // item, so a recycled row always reports the chapter it now shows.
        holder.itemView.setOnClickListener((View.OnClickListener)new ChapterClickListener(clickListener, item));
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    /**
     * Every position returns the same value, which the constructor fixes at 1.
     */
    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    public ChapterAdapter(List<Chapter> chapters, Context context, Function1<? super Chapter, Unit> clickListener) {
        if (chapters == null) {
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
        this.chapters = chapters;
        this.context = context;
        this.clickListener = (Function1<Chapter, Unit>) clickListener;
        // Because viewType is always 1, onCreateViewHolder never takes its header branch.
        this.viewType = 1;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            k.p.c.g_2.a("parent");
            throw null;
        }
        // Worked case: getItemViewType returns 1, 1 == 0 is false, so subject_list_item is
        // inflated. Inflating with parent and false takes layout parameters from the parent
        // without attaching the view, because RecyclerView attaches rows itself.
        View view = viewType == 0 ? LayoutInflater.from((Context)this.context).inflate(R.layout.chapter_header_item, parent, false) : LayoutInflater.from((Context)this.context).inflate(R.layout.subject_list_item, parent, false);
        k.p.c.g_2.a(view, "view");
        return new ChapterViewHolder(this.context, view);
    }

    public final Function1<Chapter, Unit> clickListener;
    public final int viewType;
    public final Context context;
    public final List<Chapter> chapters;

    /**
     * Row holder that keeps the Context handed over by the adapter for later use in binding.
     */
    public static final class ChapterViewHolder
    extends BaseViewHolder {
        public ChapterViewHolder(Context context, View view) {
            // super(view) runs before the checks below, so a null view reaches BaseViewHolder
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
