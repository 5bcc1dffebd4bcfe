/*
 * Bridges a view's clicks into an RxJava Observable by forwarding each click to the emitter that
 * subscribe stores.
 */
package com.valtelix.parking.util;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class ClickObservable implements ObservableOnSubscribe<View> {

    private ObservableEmitter mEmitter;

    public ClickObservable(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any subscription are dropped, and a later subscription replaces
                // the stored emitter.
                if (mEmitter != null) {
                    mEmitter.onNext(v);
                }

            }
        });
    }

    @Override
    public void subscribe(ObservableEmitter<View> emitter) throws Exception {
        this.mEmitter = emitter;
    }
}
