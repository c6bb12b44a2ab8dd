// Stand-in for AppIntro (com.github.paolorotolo:appintro, not served): an activity that shows the added
// slides one by one with a next button, a done button on the last one that calls onDonePressed(current).
// Only the members IntroActivity calls.
package com.github.paolorotolo.appintro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout container;
    private LinearLayout bar;
    private View separator;
    private ImageButton nextButton;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        separator = new View(this);
        root.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(this);
        nextButton = new ImageButton(this);
        nextButton.setTag("next");
        // Slides change only through this button; unlike the AppIntro library, which pages its
        // slides in a ViewPager that also takes swipes, each step here replaces the single
        // fragment in the container.
        nextButton.setOnClickListener(v -> showSlide(current + 1));
        bar.addView(nextButton);
        doneButton = new Button(this);
        doneButton.setTag("done");
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> onDonePressed(slides.get(current)));
        bar.addView(doneButton);
        root.addView(bar);
        setContentView(root);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1) {
            showSlide(0);
        } else {
            updateButtons();
        }
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commit();
        updateButtons();
    }

    private void updateButtons() {
        boolean last = current == slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void setDoneTextTypeface(int fontRes) {
        doneButton.setTypeface(ResourcesCompat.getFont(this, fontRes));
    }

    public void setImageNextButton(Drawable image) {
        nextButton.setImageDrawable(image);
    }

    public void showSkipButton(boolean show) {
        // this stand-in has no skip button
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }
}
