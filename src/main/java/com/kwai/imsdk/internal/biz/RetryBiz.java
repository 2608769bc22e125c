/*
 * Persists retry records for one sub-business in the retry table of that sub-business's database,
 * which getDao reaches through KwaiIMDatabaseManager. Inserts go through BaseBiz helpers, and
 * their failures are logged and swallowed, so callers never see an exception. Deletes match a
 * record by its retry type and its JSON text: that match is built into a raw SQL condition string
 * and run through deleteByQuery. Reads are wrapped in Observables that run the query only on
 * subscription, emit one result and complete.
 */
package com.kwai.imsdk.internal.biz;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import text.StringJoinUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import imlog.Logger2;
import logging.LogContext;

public class RetryBiz extends BaseBiz<RetryDatabaseModel> {
    public static final BizDispatcher<RetryBiz> mDispatcher = new BizDispatcher<RetryBiz>() {
        @Override
        public RetryBiz create(String subBiz) {
            Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RetryBiz) applyOneRefs;
            }
            return new RetryBiz(subBiz);
        }
    };
    /**
     * Template for one record's match: the type column equals the number and the JSON column
     * equals the text. With T and J standing for the two column names, type 2 and JSON a'b give
     * (T='2' AND J='a''b') after escaping.
     */
    public static final String DELETE_CONDITION_FORMAT_STRING = "(%s='%d' AND %s='%s')";
    /**
     * Joins the per-record conditions so that a batch delete removes rows matching any of them.
     */
    public static final String DELETE_CONDITION_SEPARATOR = " OR ";
    public static final String TAG = "RetryBiz";
    public final String mSubBiz;

    public RetryBiz(String subBiz) {
        this.mSubBiz = subBiz;
    }

    public static RetryBiz get() {
        Object apply = PatchProxy.apply(null, null, RetryBiz.class, "1");
        if (apply != PatchProxyResult.class) {
            return (RetryBiz) apply;
        }
        return get(null);
    }

    public static RetryBiz get(String subBiz) {
        Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, null, RetryBiz.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RetryBiz) applyOneRefs;
        }
        return mDispatcher.get(subBiz);
    }

    @Override
    public AbstractDao<RetryDatabaseModel, ?> getDao() {
        Object apply = PatchProxy.apply(null, this, RetryBiz.class, "3");
        if (apply != PatchProxyResult.class) {
            return (AbstractDao) apply;
        }
        return KwaiIMDatabaseManager.get(this.mSubBiz).getRetryDao();
    }

    /**
     * Writes one record through insertOrReplaceData. Any exception is logged under TAG and
     * dropped, so the caller cannot tell whether the row was stored.
     */
    public void insertOrReplaceInTx(RetryDatabaseModel value) {
        if (!PatchProxy.applyVoidOneRefs(value, this, RetryBiz.class, "4")) {
            try {
                insertOrReplaceData(value);
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
    }

    /**
     * Batch form of insertOrReplaceInTx using insertOrReplaceInTxData, with the same log-and-drop
     * handling of failures.
     */
    public void insertRetryDataList(List<RetryDatabaseModel> data) {
        if (!PatchProxy.applyVoidOneRefs(data, this, RetryBiz.class, "5")) {
            try {
                insertOrReplaceInTxData(data);
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
    }

    /**
     * Builds a DELETE from the given conditions and runs it with BaseBiz's
     * executeDeleteDataWithoutDetachingEntities.
     */
    public final void deleteByQuery(WhereCondition cond, WhereCondition... condMore) {
        if (!PatchProxy.applyVoidTwoRefs(cond, condMore, this, RetryBiz.class, "8")) {
            executeDeleteDataWithoutDetachingEntities(getDao().queryBuilder().where(cond, condMore).buildDelete());
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Does nothing for a null model. Otherwise it formats the match with Locale.US, so %d yields
     * ASCII digits whatever the device locale, and logs the SQL. It then deletes every row with
     * that type and identical JSON text, so duplicate rows are removed together.
     */
    public void deleteRetryItem(RetryDatabaseModel databaseModel) {
        if (!PatchProxy.applyVoidOneRefs(databaseModel, this, RetryBiz.class, "6")) {
            LogContext deleteRetryItem = new LogContext("RetryBiz#deleteRetryItem");
            String str = "delete sql: ";
            if (databaseModel != null) {
                try {
                    Object[] objArr = {RetryDatabaseModelDao.Properties.RetryType.columnName, Integer.valueOf(databaseModel.getRetryType()), RetryDatabaseModelDao.Properties.RetryJsonString.columnName, escapeSqlLiteral(databaseModel.getRetryJsonString())};
                    String deleteCond = String.format(Locale.US, DELETE_CONDITION_FORMAT_STRING, objArr);
                    Logger2.log(deleteRetryItem.append(str + deleteCond));
                    deleteByQuery(new WhereCondition.StringCondition(deleteCond));
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }
    }

    /**
     * Skips null entries and ORs one condition per remaining model, so two models give (..) OR
     * (..), then runs a single delete for the whole list. A null or empty list is left untouched.
     */
    public void deleteRetryItems(List<RetryDatabaseModel> databaseModels) {
        if (!PatchProxy.applyVoidOneRefs(databaseModels, this, RetryBiz.class, "7")) {
            LogContext deleteRetryItems = new LogContext("RetryBiz#deleteRetryItems");
            String str = "delete sql: ";
            if (!CollectionUtils.isEmpty(databaseModels)) {
                try {
                    List<String> deleteCondList = new ArrayList<>();
                    for (RetryDatabaseModel model : databaseModels) {
                        if (model != null) {
                            Object[] objArr = {RetryDatabaseModelDao.Properties.RetryType.columnName, Integer.valueOf(model.getRetryType()), RetryDatabaseModelDao.Properties.RetryJsonString.columnName, escapeSqlLiteral(model.getRetryJsonString())};
                            deleteCondList.add(String.format(Locale.US, DELETE_CONDITION_FORMAT_STRING, objArr));
                        }
                    }
                    String deleteCond = StringJoinUtil.join(deleteCondList.toArray(), DELETE_CONDITION_SEPARATOR);
                    Logger2.log(deleteRetryItems.append(str + deleteCond));
                    deleteByQuery(new WhereCondition.StringCondition(deleteCond));
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
        }
    }

    /**
     * Runs on the subscribing thread. It queries all rows of the given type, emits them as one
     * list and completes; an exception thrown here reaches the subscriber through onError, by way
     * of Observable.create.
     */
    private void emitRetryItemsByRetryType(int retryType, ObservableEmitter observableEmitter) throws Exception {
        observableEmitter.onNext(queryDataList(getDao().queryBuilder().where(RetryDatabaseModelDao.Properties.RetryType.eq(Integer.valueOf(retryType)))));
        observableEmitter.onComplete();
    }

    /**
     * Nothing is read until subscription, and each new subscription runs the query again.
     */
    public Observable<List<RetryDatabaseModel>> queryRetryItemsByRetryType(int retryType) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(RetryBiz.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(retryType), this, RetryBiz.class, "9")) != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        return Observable.create(observableEmitter -> emitRetryItemsByRetryType(retryType, observableEmitter));
    }

    /**
     * Matches rows whose type equals retryType and whose JSON text equals retryIndex;
     * forCurrentThread gives a query instance bound to the thread doing the emit. When no row
     * matches, a new model with retry type -1 is emitted, because RxJava does not accept null in
     * onNext. Subscribers must check for -1.
     */
    private void emitRetryItemByIndex(int retryType, String retryIndex, ObservableEmitter observableEmitter) throws Exception {
        RetryDatabaseModel queryData = queryData(getDao().queryBuilder().where(RetryDatabaseModelDao.Properties.RetryType.eq(Integer.valueOf(retryType))).where(RetryDatabaseModelDao.Properties.RetryJsonString.eq(retryIndex)).build().forCurrentThread());
        if (queryData == null) {
            queryData = new RetryDatabaseModel();
            queryData.setRetryType(-1);
        }
        observableEmitter.onNext(queryData);
        observableEmitter.onComplete();
    }

    public Observable<RetryDatabaseModel> queryRetryItemByIndex(int retryType, String retryIndex) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(RetryBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(retryType), retryIndex, this, RetryBiz.class, "10")) != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        return Observable.create(observableEmitter -> emitRetryItemByIndex(retryType, retryIndex, observableEmitter));
    }
}
