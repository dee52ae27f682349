/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no registry here serves: written
 * from the app's calls, it shows a banner with an icon, a title and a text in the given colour over
 * the top of the activity, and takes it away when its duration has passed.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {

    private final Activity activity;
    private String title;
    private String text;
    private long duration = 3000;
    private int backgroundColorRes;
    private int iconRes;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    /**
     * This stub's create leaves any banner already showing in place, and show adds the new one
     * without animation or tap-to-dismiss. The library's create clears current alerts first and
     * slides its banner in.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        final LinearLayout alert = new LinearLayout(activity);
        alert.setGravity(Gravity.CENTER_VERTICAL);
        alert.setPadding(padding, padding * 2, padding, padding);
        if (backgroundColorRes != 0) {
            alert.setBackgroundColor(activity.getResources().getColor(backgroundColorRes));
        }
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            icon.setPadding(0, 0, padding, 0);
            alert.addView(icon);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(line(title, Typeface.BOLD));
        if (text != null) {
            texts.addView(line(text, Typeface.NORMAL));
        }
        alert.addView(texts);

        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(alert);
            }
        }, duration);
    }

    private View line(String value, int style) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(0xFFFFFFFF);
        view.setTypeface(null, style);
        return view;
    }
}
