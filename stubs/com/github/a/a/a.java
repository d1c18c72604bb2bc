// Stand-in for the view animation library's chain builder (see c.java): each call adds a property
// animation of the chain's views or sets the chain's timing, e() plays them together.
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private boolean dp;
    private long duration = 300;
    private long startDelay;
    private Interpolator interpolator;
    private int repeatCount;
    private int repeatMode = ValueAnimator.RESTART;
    private com.github.a.a.b.a startListener;
    private com.github.a.a.b.b_2 stopListener;

    a(View[] views) {
        this.views = views;
    }

    /** Translation values given after this are in dp. */
    public a a() {
        dp = true;
        return this;
    }

    private a property(String name, boolean inDp, float... values) {
        float[] scaled = values.clone();
        for (int i = 0; inDp && i < scaled.length; i++) {
            scaled[i] *= views[0].getResources().getDisplayMetrics().density;
        }
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, scaled));
        }
        return this;
    }

    public a b(float... values) {
        return property("translationY", dp, values);
    }

    public a c(float... values) {
        return property("translationX", dp, values);
    }

    public a d(float... values) {
        return property("alpha", false, values);
    }

    public a g(float... values) {
        property("scaleX", false, values);
        return property("scaleY", false, values);
    }

    public a j(float... values) {
        return property("rotation", false, values);
    }

    public a b(float pivotX) {
        for (View view : views) view.setPivotX(pivotX);
        return this;
    }

    public a c(float pivotY) {
        for (View view : views) view.setPivotY(pivotY);
        return this;
    }

    public a a(long duration) {
        this.duration = duration;
        return this;
    }

    public a b(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public a a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public a a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public a b(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public a a(com.github.a.a.b.a listener) {
        startListener = listener;
        return this;
    }

    public a a(com.github.a.a.b.b_2 listener) {
        stopListener = listener;
        return this;
    }

    public c e() {
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.a();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.a();
            }
        });
        set.start();
        return new c(set);
    }
}
