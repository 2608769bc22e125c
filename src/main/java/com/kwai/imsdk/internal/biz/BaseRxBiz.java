/*
 * Wraps greenDAO table operations in cold RxJava Observables, so the database work runs only when,
 * and as often as, something subscribes, on the subscribing thread. Each factory method first
 * consults PatchProxy, then returns an Observable.create whose body calls one DbStatUtils helper
 * with getDataAccessObject(), catches any Throwable, and passes the outcome to one of three shared
 * handlers. Writes end as one EmptyResponse or an error. Single-row and count queries end as the
 * value or an error. List queries end as a list, possibly empty, or an error.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.util.DbStatUtils;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * RxJava的增删改查
 */
public abstract class BaseRxBiz<T> {

    /**
     * Sub-business key given at construction; it is final, so it is fixed for the object's
     * lifetime.
     */
    public final String mSubBiz;

    public BaseRxBiz(String subBiz) {
        // These are static greenDAO switches, so constructing any BaseRxBiz turns off SQL and
        // bound-value logging for every QueryBuilder in the process, not just for this table.
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
        mSubBiz = subBiz;
    }

    public Observable<EmptyResponse> insertOrReplace(final T data) {
        Object result = PatchProxy.applyOneRefs(data, this, BaseRxBiz.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Observable.create defers the work: the write runs once per subscription, so subscribing
        // twice writes twice and never subscribing writes nothing.
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                // The error is captured instead of thrown so that handleResultExceptQuery alone
                // decides what reaches the subscriber, including sending nothing once the
                // subscriber has disposed.
                Throwable error = null;
                try {
                    DbStatUtils.insertOrReplaceEntity(getDataAccessObject(), data);
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }


    /**
     * Batch form of insertOrReplace: the whole list goes to DbStatUtils in one call, so any
     * failure ends the stream with a single error rather than a result per item.
     */
    public Observable<EmptyResponse> insertOrReplaceList(final List<T> dataList) {
        Object result = PatchProxy.applyOneRefs(dataList, this, BaseRxBiz.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.insertOrReplaceEntities(getDataAccessObject(), dataList);
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }

    public Observable<EmptyResponse> delete(final T data) {
        Object result = PatchProxy.applyOneRefs(data, this, BaseRxBiz.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.delete(getDataAccessObject(), data);
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }


    public Observable<EmptyResponse> deleteInTxData(final List<T> dataList) {
        Object result = PatchProxy.applyOneRefs(dataList, this, BaseRxBiz.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.deleteInTx(getDataAccessObject(), dataList);
                } catch (Throwable e) {
                    error = e;
                }

                handleResultExceptQuery(emitter, error);
            }
        });
    }


    public Observable<EmptyResponse> deleteAll() {
        Object result = PatchProxy.apply(null, this, BaseRxBiz.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.deleteAll(getDataAccessObject());
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }


    public Observable<EmptyResponse> executeDeleteDataWithoutDetachingEntities(final DeleteQuery<T> query) {
        Object result = PatchProxy.applyOneRefs(query, this, BaseRxBiz.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.executeDeleteQuery(getDataAccessObject(), query);
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }


    public Observable<EmptyResponse> update(final T data) {
        Object result = PatchProxy.applyOneRefs(data, this, BaseRxBiz.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.updateEntity(getDataAccessObject(), data);
                } catch (Throwable e) {
                    error = e;
                }

                handleResultExceptQuery(emitter, error);
            }
        });
    }


    public Observable<EmptyResponse> updateList(final List<T> dataList) {
        Object result = PatchProxy.applyOneRefs(dataList, this, BaseRxBiz.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<EmptyResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EmptyResponse> emitter) throws Exception {
                Throwable error = null;
                try {
                    DbStatUtils.updateEntities(getDataAccessObject(), dataList);
                } catch (Throwable e) {
                    error = e;
                }
                handleResultExceptQuery(emitter, error);
            }
        });
    }


    /**
     * Ends with exactly one item or one error. A null from queryUnique, meaning no row, reaches
     * the subscriber as the -200 MessageSDKException built in handleQueryResult.
     */
    public Observable<T> query(@NonNull Query<T> query) {
        Object result = PatchProxy.applyOneRefs(query, this, BaseRxBiz.class, "9");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                T data = null;
                Throwable error = null;
                try {
                    // A greenDAO Query belongs to the thread that built it. forCurrentThread gives
                    // an instance usable on the thread running subscribe, which may differ from
                    // the one that created the Observable.
                    data = DbStatUtils.queryUnique(getDataAccessObject(), query.forCurrentThread());
                } catch (Throwable e) {
                    error = e;
                }

                handleQueryResult(emitter, data, error);
            }
        });
    }


    /**
     * Because this goes through handleQueryListResult, a null from DbStatUtils reaches the
     * subscriber as an empty list, not as the -200 error that query would give.
     */
    public Observable<List<T>> queryList(@NonNull Query<T> query) {
        Object result = PatchProxy.applyOneRefs(query, this, BaseRxBiz.class, "10");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<T>> emitter) throws Exception {
                List<T> list = null;
                Throwable error = null;
                try {
                    list = DbStatUtils.queryList(getDataAccessObject(), query.forCurrentThread());
                } catch (Throwable e) {
                    error = e;
                }
                handleQueryListResult(emitter, list, error);
            }
        });
    }


    public Observable<Long> queryDataCount() {
        Object result = PatchProxy.apply(null, this, BaseRxBiz.class, "11");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                // The count is boxed so that a failed count stays null. A count of 0 is still
                // non-null and is emitted normally, not treated as missing data.
                Long total = null;
                Throwable error = null;
                try {
                    total = DbStatUtils.countAll(getDataAccessObject());
                } catch (Throwable e) {
                    error = e;
                }
                handleQueryResult(emitter, total, error);
            }
        });
    }


    /**
     * This is the shared final step for every write: it emits one EmptyResponse on success or
     * passes on the caught error, and then completes.
     */
    public final void handleResultExceptQuery(ObservableEmitter<EmptyResponse> emitter, @Nullable Throwable error) {
        if (PatchProxy.applyVoidTwoRefs(emitter, error, this, BaseRxBiz.class, "12")) {
            return;
        }
        // If the subscriber has already disposed, nothing is emitted, so the write's outcome,
        // success or failure, is dropped without notice.
        if (emitter.isDisposed()) {
            return;
        }
        if (error == null) {
            emitter.onNext(new EmptyResponse());
        } else {
            emitter.onError(error);
        }
        // This is reached on both paths. After onError the emitter is already terminated, so this
        // onComplete has no effect there.
        emitter.onComplete();
    }


    /**
     * It is generic over R so that query (R = T) and queryDataCount (R = Long) can share it. Null
     * data with no error is treated as not found.
     */
    public final <R> void handleQueryResult(ObservableEmitter<R> emitter, R data, @Nullable Throwable error) {
        if (PatchProxy.applyVoidThreeRefs(emitter, data, error, this, BaseRxBiz.class, "13")) {
            return;
        }
        if (emitter.isDisposed()) {
            return;
        }
        // Both conditions are needed because RxJava does not accept null items in onNext, so a
        // null result must take the error path.
        if (error == null && data != null) {
            emitter.onNext(data);
        } else {
            // A caught error wins over a null data. The -200 exception is emitted only when data
            // is null and no error was caught.
            emitter.onError(error != null ? error : new MessageSDKException(-200, "no data found"));
        }
        emitter.onComplete();
    }

    /**
     * Final step for list queries. It takes a plain Emitter and data typed as Object, and unlike
     * the other two handlers it does not check isDisposed before emitting.
     */
    public final void handleQueryListResult(Emitter<List<T>> emitter, Object data, @Nullable Throwable error) {
        if (PatchProxy.applyVoidThreeRefs(emitter, data, error, this, BaseRxBiz.class, "14")) {
            return;
        }
        // The cases are checked in order. A List with no error is emitted as it is. Null with no
        // error becomes an empty list. Any other non-null object with no error becomes an
        // IllegalArgumentException. A caught error is passed on unchanged, whatever the data is.
        if (error == null && data instanceof List) {
            emitter.onNext((List) data);
        } else if (data == null && error == null) {
            // 查询结果为空时返回空列表，不认为是出错
            emitter.onNext(Collections.<T>emptyList());
        } else if (error == null) {
            emitter.onError(new IllegalArgumentException("Unknown error."));
        } else {
            emitter.onError(error);
        }
        emitter.onComplete();
    }


    /**
     * Subclasses return the DAO for their table. It is looked up inside each subscribe body, so at
     * subscription time, not when the Observable is built.
     */
    public abstract AbstractDao<T, ?> getDataAccessObject();
}
