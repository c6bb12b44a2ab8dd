/*
 * Inflates the fragment_number2 layout as this fragment's view, and onDestroyView only delegates
 * to the superclass.
 */
package app.ui.number;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sytanor.highschoolexam.R;

import k.p.c.g_2;

public final class NumberTwoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; viewGroup only supplies layout parameters.
            return layoutInflater.inflate(R.layout.fragment_number2, viewGroup, false);
        } else {
            g_2.a("inflater");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
