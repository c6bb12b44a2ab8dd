/*
 * Shows a scrolling list of Subject items, each with its name and an icon loaded through Glide,
 * and reports a tapped subject to the callback given at construction. onCreateViewHolder always
 * inflates subject_list_item, since no view type is defined. onBindViewHolder fills the row from
 * the subjects list and attaches a SubjectClickListener that holds the subject. The holder keeps
 * the adapter's Context so that binding can reach the application context for image loading.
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
import app.data.model.Subject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textview.MaterialTextView;
import com.sytanor.highschoolexam.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubjectAdapter
extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        if (holder == null) {
            k.p.c.g_2.a("holder");
            throw null;
        }
        // The entry is read by position from the stored list, so changes to that list must be
        // reported to the adapter before RecyclerView rebinds; a null entry ends in throw null.
        Subject subjectModel = this.subjects.get(position);
        Function1<Subject, Unit> clickListener = this.clickListener;
        if (subjectModel == null) {
            k.p.c.g_2.a("subjectModel");
            throw null;
        }
        if (clickListener == null) {
            k.p.c.g_2.a("clickListener");
            throw null;
        }
        View view = holder.itemView;
        k.p.c.g_2.a(view, "itemView");
        // The name and icon views are found through the row on each bind, using the ids in
        // ResourceIds shared with the chapter and year rows.
        MaterialTextView textView = (MaterialTextView)view.findViewById(ResourceIds.subject_name_text_view);
        k.p.c.g_2.a(textView, "itemView.subject_name_text_view");
        textView.setText((CharSequence)subjectModel.name);
        // The subject id is folded into Glide's cache key through ObjectKey, so the same icon URL
        // under two ids is stored twice. time_icon shows while loading, and ic_subject replaces it
        // if the load fails.
        RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(holder.context.getApplicationContext()).load(subjectModel.iconUrl)
                .signature(new ObjectKey(subjectModel.id))).placeholder(R.drawable.time_icon)).error(R.drawable.ic_subject);
        View view2 = holder.itemView;
        k.p.c.g_2.a(view2, "itemView");
        requestBuilder.into((ImageView)view2.findViewById(ResourceIds.subject_image_view));
        // A fresh listener is set on every bind, so a recycled row reports its current subject and
        // not the one it showed before.
        holder.itemView.setOnClickListener((View.OnClickListener)new SubjectClickListener(clickListener, subjectModel));
    }

    @Override
    public int getItemCount() {
        return this.subjects.size();
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            k.p.c.g_2.a("parent");
            throw null;
        }
        // Inflating with parent and false gives the row the parent's layout parameters while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from((Context)this.context).inflate(R.layout.subject_list_item, parent, false);
        k.p.c.g_2.a(view, "view");
        return new SubjectViewHolder(view, this.context);
    }

    public final Function1<Subject, Unit> clickListener;
    public final Context context;
    public final List<Subject> subjects;

    public SubjectAdapter(List<Subject> subjects, Context context, Function1<? super Subject, Unit> clickListener) {
        if (subjects == null) {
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
        this.subjects = subjects;
        this.context = context;
        this.clickListener = (Function1<Subject, Unit>) clickListener;
    }

    /**
     * Row holder that stores the adapter's Context; its constructor takes the view first, unlike
     * the chapter and year holders.
     */
    public static final class SubjectViewHolder
    extends BaseViewHolder {
        public SubjectViewHolder(View view, Context context) {
            // super(view) runs before the null checks, so a null view reaches BaseViewHolder
            // first.
            super(view);
            if (view == null) {
                k.p.c.g_2.a("view");
                throw null;
            }
            if (context == null) {
                k.p.c.g_2.a("context");
                throw null;
            }
            this.context = context;
        }

        public final Context context;
    }
}
