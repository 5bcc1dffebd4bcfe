/*
 * Runs a click action at most once per time window by wrapping the view's clicks in a
 * ClickObservable and applying throttleFirst.
 */
package com.valtelix.parking.util;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class DoubleClickHelper {
    /**
     * Default window, in seconds.
     */
    private static final int windowDuration = 1;

    public static void click(View view, Runnable runnable) {
        click(view, runnable, windowDuration);
    }

    public static void click(View view, Runnable runnable, int windowDuration) {
        if (view != null && runnable != null) {
            // Each call installs a new click listener on the view, replacing any earlier one. With
            // a 1-second window, clicks at 0s, 0.4s and 1.2s run the action at 0s and 1.2s.
            Observable.create(new ClickObservable(view))
                    .throttleFirst(windowDuration, TimeUnit.SECONDS)
                    .subscribe(view1 -> runnable.run());
        }
    }

    public static void click(View view, View.OnClickListener onClickListener) {
        click(view, onClickListener, windowDuration);
    }

    public static void click(View view, View.OnClickListener onClickListener, int windowDuration) {
        if (view != null && onClickListener != null) {
            Observable.create(new ClickObservable(view))
                    .throttleFirst(windowDuration, TimeUnit.SECONDS)
                    .subscribe(view1 -> onClickListener.onClick(view));
        }
    }


    private DoubleClickHelper() {
    }
}
