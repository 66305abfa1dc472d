/*
 * Stand-in for the request type of the maker's HTTP library (obfuscated as e.a.c_2), which can't be had:
 * an RxJava 2 Flowable of its own, with the two calls the app makes on it, d (compose) and p (subscribe),
 * and the Retrofit call adapter that makes one of each ApiService call (cancelled when its subscriber cancels).
 */
package e.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class c_2<T> extends Flowable<T> {

    private final Publisher<T> source;

    public c_2(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    public c_2<T> d(FlowableTransformer<T, T> transformer) {
        return new c_2<>(compose(transformer));
    }

    public void p(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }

    /** Makes ApiService methods return c_2: the call runs when subscribed, its body is the one item; cancelling cancels the call. */
    public static final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != c_2.class) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, c_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public c_2<Object> adapt(Call<Object> call) {
                    return new c_2<>(Flowable.create(emitter -> {
                        Call<Object> request = call.clone();
                        emitter.setCancellable(request::cancel);
                        try {
                            Response<Object> response = request.execute();
                            if (!response.isSuccessful()) {
                                throw new HttpException(response);
                            }
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                        }
                    }, BackpressureStrategy.BUFFER));
                }
            };
        }
    }
}
