/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/.
 */
package com.jalvivo.rxbilling.connection;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Tries a failed connection to the billing service again, a few times.
 */
public class RepeatConnectionTransformer<T> implements ObservableTransformer<T, T> {
    private static final int RETRIES = 3;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.retry(RETRIES);
    }
}
