/*
 * Lazily created singleton around one serialized PublishSubject; getDefault, publish and observe
 * are aliases for getInstance, post and toObservable. Subscribers receive only events posted after
 * they subscribe, filtered by type.
 */
package com.ai.photoart.fx.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: events posted here reach every subscriber of their type.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * toSerialized lets several threads post at once without breaking the subject's rule of one
     * call at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void publish(Object event) {
        post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses, so observing Object receives every event.
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
