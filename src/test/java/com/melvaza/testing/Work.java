package com.melvaza.testing;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.melvaza.app.SJAPP;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

/**
 * What the app still has in flight: the calls of its OkHttp clients, the actions its RxJava
 * schedulers (io, computation, new thread) have to run, and Glide's image loads. The RxJava
 * actions are counted by a schedulers hook whose schedulers hand each action on to a worker of
 * RxJava's own scheduler, so the app's work runs on the same threads in the same order.
 */
public final class Work extends RxJavaSchedulersHook {
    /** Actions scheduled that have neither run nor been unsubscribed or dropped before they ran. */
    private static final Set<CountedWorker.Action> ACTIONS =
            Collections.newSetFromMap(new ConcurrentHashMap<CountedWorker.Action, Boolean>());
    private static boolean watching;

    private Work() {
    }

    /** Before a test: from the app's first use of RxJava in this sandbox on, its actions are counted. */
    public static void watch() {
        if (!watching) {
            RxJavaPlugins.getInstance().registerSchedulersHook(new Work());
            watching = true;
        }
    }

    /** Requests whose replies have not yet been posted to the main looper (HTTP calls, RxJava actions). */
    static int requests() {
        int count = ACTIONS.size();
        if (SJAPP.getSjapp() != null) {
            count += calls(((OkHttpClient) SJAPP.getSjapp().getRetrofit().callFactory()).dispatcher())
                    + calls(OkGo.getInstance().getOkHttpClient().dispatcher());
        }
        return count;
    }

    /** After a test: the actions that have not started (a delayed update check, say) will not run. */
    static void dropWaiting() {
        for (CountedWorker.Action action : ACTIONS) {
            action.drop();
        }
    }

    private static int calls(Dispatcher dispatcher) {
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Glide's loads that have not yet delivered their image on the main looper. */
    static int images() {
        try {
            Object glide = field(Glide.class, "glide").get(null);
            if (glide == null) {
                return 0;
            }
            Object engine = field(Glide.class, "engine").get(glide);
            return ((Map<?, ?>) field(engine.getClass(), "jobs").get(engine)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public Scheduler getComputationScheduler() {
        return new Counted(createComputationScheduler());
    }

    @Override
    public Scheduler getIOScheduler() {
        return new Counted(createIoScheduler());
    }

    @Override
    public Scheduler getNewThreadScheduler() {
        return new Counted(createNewThreadScheduler());
    }

    private static final class Counted extends Scheduler {
        private final Scheduler scheduler;

        Counted(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Worker createWorker() {
            return new CountedWorker(scheduler.createWorker());
        }

        @Override
        public long now() {
            return scheduler.now();
        }
    }

    private static final class CountedWorker extends Scheduler.Worker {
        private final Scheduler.Worker worker;

        CountedWorker(Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Subscription schedule(Action0 action) {
            Action counted = new Action(action);
            return counted.scheduled(worker.schedule(counted));
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            Action counted = new Action(action);
            return counted.scheduled(worker.schedule(counted, delayTime, unit));
        }

        /** Unsubscribing the worker cancels the actions still waiting on it: they will not run. */
        @Override
        public void unsubscribe() {
            worker.unsubscribe();
            for (Action action : ACTIONS) {
                if (action.worker() == this) {
                    action.drop();
                }
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return worker.isUnsubscribed();
        }

        @Override
        public long now() {
            return worker.now();
        }

        /**
         * One action, counted until it has run, or was unsubscribed or dropped before it ran (it
         * then does not run, as RxJava's workers skip an action of an unsubscribed worker).
         * States: 0 waiting, 1 running, 2 done.
         */
        private final class Action extends AtomicInteger implements Action0 {
            private final Action0 action;

            Action(Action0 action) {
                this.action = action;
                ACTIONS.add(this);
            }

            CountedWorker worker() {
                return CountedWorker.this;
            }

            Subscription scheduled(final Subscription subscription) {
                if (subscription.isUnsubscribed()) {
                    drop(); // refused by an unsubscribed worker, or already run
                }
                return new Subscription() {
                    @Override
                    public void unsubscribe() {
                        subscription.unsubscribe();
                        drop();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return subscription.isUnsubscribed();
                    }
                };
            }

            @Override
            public void call() {
                if (compareAndSet(0, 1)) {
                    try {
                        action.call();
                    } finally {
                        set(2);
                        ACTIONS.remove(this);
                    }
                }
            }

            void drop() {
                if (compareAndSet(0, 2)) {
                    ACTIONS.remove(this);
                }
            }
        }
    }
}
