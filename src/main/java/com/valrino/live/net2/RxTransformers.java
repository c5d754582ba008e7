/*
 * Provides reusable Observable transformers that move network work to the IO scheduler and deliver
 * results on the Android main thread. unwrapResult also opens the BaseResult envelope, emitting
 * data on code 0 and an ApiException otherwise. applySchedulers only sets the threads.
 */
package com.valrino.live.net2;

import com.valrino.live.model.entity.BaseResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 对服务器响应的结果做处理
 */
public class RxTransformers {

    public static <T> Observable.Transformer<BaseResult<T>, T> unwrapResult() {
        return new Observable.Transformer<BaseResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResult<T>> call) {
                return call.flatMap(new Func1<BaseResult<T>, Observable<T>>(){

                    @Override
                    public Observable<T> call(BaseResult<T> result) {
                        // For example, a result with code 0 emits its data, while code 6205 ends
                        // the stream with ApiException(6205, msg) instead.
                        if (result.code==0){
                            return RxTransformers.just(result.data);
                        }else {
                            return Observable
                                    .error(new ApiException(result.code,result.msg));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tResott) {
                // subscribeOn applies to the whole upstream, so the subscription itself starts on
                // the IO scheduler.
                return tResott.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the value and then completes; an exception thrown from the subscriber's onNext or
     * onCompleted is sent to its onError.
     */
    private static <T> Observable<T> just(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


}
