// Stand-in for the view animation library that the app uses under this shrunk name (not served by
// any registry): c.a(View...) starts a chain, the chain's e() starts it and returns this c, and c()
// cancels it. Built on Android's property animators.
package com.github.a.a;

import android.animation.AnimatorSet;
import android.view.View;

public class c {
    final AnimatorSet set;

    c(AnimatorSet set) {
        this.set = set;
    }

    public static a a(View... views) {
        return new a(views);
    }

    public void c() {
        set.cancel();
    }
}
