package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the KaTeX MathView library (katex.hourglass.in.mathlib), which no registry serves:
 * a WebView that shows the HTML it is given. The real view renders the TeX in it with KaTeX.
 */
public class MathView extends WebView {

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
