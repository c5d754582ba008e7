package com.valrino.live.net2;

import com.valrino.live.model.entity.BaseResult;

import d.i_2;

/**
 * 对服务器响应的结果做处理
 */
public class RxTransformers {

    /**
     * Turns BaseResult<T> into its data, or an ApiException error when code is not 0.
     */
    public static <T> d.c_2.c_3<BaseResult<T>, T> unwrapResult() {
        return new d.c_2.c_3<BaseResult<T>, T>() {
            @Override
            public d.c_2<T> call(d.c_2<BaseResult<T>> call) {
                return call.a(new d.c.e<BaseResult<T>, d.c_2<T>>(){

                    @Override
                    public d.c_2<T> call(BaseResult<T> result) {
                        // A code of 0 emits data, which may itself be null.
                        if (result.code==0){
                            return RxTransformers.just(result.data);
                        }else {
                            return d.c_2
                                    .a(new ApiException(result.code,result.msg));
                        }
                    }
                })
                        .b(d.g.a_2.c())
                        .a(d.a.b.a_2.a());
            }
        };
    }

    /**
     * Applies only the threading step, with no unwrapping of the result.
     */
    public static <T> d.c_2.c_3<T, T> applySchedulers() {
        return new d.c_2.c_3<T, T>() {
            @Override
            public d.c_2<T> call(d.c_2<T> tResott) {
                return tResott.b(d.g.a_2.c())
                        .a(d.a.b.a_2.a());
            }
        };
    }

    /**
     * Emits one value and completes; an exception thrown by onNext is sent to onError instead.
     */
    private static <T> d.c_2<T> just(final T value) {
        return d.c_2.a(new d.c_2.a_2<T>() {
            @Override
            public void call(i_2<? super T> subscriber) {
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
