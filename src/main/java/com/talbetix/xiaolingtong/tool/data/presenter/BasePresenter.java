/*
 * Runs one request at a time for a DataCall: subclasses supply the Observable, and reqeust adds
 * ResponseTransformer.handleResult plus thread switching, then routes the result, or the
 * CustomException-mapped error, to the callback. The running flag blocks overlapping calls until
 * one consumer fires, and unBind stops later delivery.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.CustomException;
import com.talbetix.xiaolingtong.tool.core.exception.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter {
    private DataCall dataCall;
    /**
     * Set before subscribing and cleared in both consumers; while it is true, reqeust returns at
     * once, so a repeated call is dropped rather than queued.
     */
    private boolean running;

    public BasePresenter(DataCall dataCall) {
        this.dataCall = dataCall;
    }

    protected abstract Observable observable(Object... args);

    public void reqeust(Object... args) {
        if (running) return;
        running = true;
        observable(args)
                .compose(ResponseTransformer.handleResult())
                .compose(new ObservableTransformer() {
                    @Override
                    public ObservableSource apply(Observable observable) {
                        // Network work runs on the io scheduler and results come back on the
                        // Android main thread for the callback.
                        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        running = false;
                        // The callback may have been detached via unBind() while the request was in flight
                        if (dataCall != null) {
                            dataCall.success(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        running = false;
                        if (dataCall != null) {
                            dataCall.fail(CustomException.handleException(throwable));
                        }
                    }
                });
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Only nulls the callback; the subscription is not disposed, so a pending request still
     * finishes and clears running, but its result goes nowhere.
     */
    public void unBind() {
        this.dataCall = null;
    }
}
