/*
 * Gives a greenDAO table a set of synchronous insert-or-replace, update, delete, query and count
 * calls that run on the caller's thread. Every public method first offers its arguments to
 * PatchProxy under its own key. Only when that returns the PatchProxyResult.class marker does it
 * run its body, which hands the DAO from getDao() and the arguments to the matching DbStatUtils
 * helper. Subclasses supply just getDao(), which is asked for again on every call rather than kept
 * in a field.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;

import com.kwai.imsdk.util.DbStatUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 用于不需要Rx观察者模式的增删改查方法和批量增删改查接口封装
 */
public abstract class BaseBiz<T> {

    /**
     * 根据主键replace 或增加/更新数据
     */
    public long insertOrReplaceData(T data) {
        Object result = PatchProxy.applyOneRefs(data, this, BaseBiz.class, "1");
        // PatchProxyResult.class is the marker for "no replacement". Any other value becomes the
        // method's result, and the database is not touched.
        if (result != PatchProxyResult.class) {
            // Going through Number lets the replacement value be any boxed numeric type before it
            // is widened to long.
            return ((Number) result).longValue();
        }
        return DbStatUtils.insertOrReplaceEntity(getDao(), data);
    }

    /**
     * 批量根据主键replace 或增加/更新数据（封装于事务中）
     */
    public void insertOrReplaceInTxData(List<T> dataList) {
        // Void methods use the boolean form of the check: true means the call was handled by
        // PatchProxy, and the database write is skipped.
        if (PatchProxy.applyVoidOneRefs(dataList, this, BaseBiz.class, "2")) {
            return;
        }
        DbStatUtils.insertOrReplaceEntities(getDao(), dataList);
    }

    /**
     * 删除数据
     */
    public void deleteData(T data) {
        if (PatchProxy.applyVoidOneRefs(data, this, BaseBiz.class, "3")) {
            return;
        }
        DbStatUtils.delete(getDao(), data);
    }

    /**
     * 事务中批量删除数据
     */
    public void deleteInTxData(List<T> dataList) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, BaseBiz.class, "4")) {
            return;
        }
        DbStatUtils.deleteInTx(getDao(), dataList);
    }

    /**
     * 删除全部数据
     */
    public void deleteAllData() {
        if (PatchProxy.applyVoid(null, this, BaseBiz.class, "5")) {
            return;
        }
        DbStatUtils.deleteAll(getDao());
    }

    /**
     * 更新数据
     */
    public void updateData(T data) {
        if (PatchProxy.applyVoidOneRefs(data, this, BaseBiz.class, "6")) {
            return;
        }
        DbStatUtils.updateEntity(getDao(), data);
    }

    /**
     * 事务中批量更新数据
     */
    public void updateInTxData(List<T> dataList) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, BaseBiz.class, "7")) {
            return;
        }
        DbStatUtils.updateEntities(getDao(), dataList);
    }

    /**
     * 查询单条数据
     */
    public T queryData(@NonNull QueryBuilder<T> builder) {
        // This form hands an unbuilt QueryBuilder to DbStatUtils, while the Query overload below
        // takes one that is already built, so a caller can build it once and reuse it.
        Object result = PatchProxy.applyOneRefs(builder, this, BaseBiz.class, "8");
        if (result != PatchProxyResult.class) {
            // The cast to T is unchecked because of erasure, so a replacement value of the wrong
            // type fails only later, where the caller uses it.
            return (T) result;
        }
        return DbStatUtils.queryUniqueBuilder(getDao(), builder);
    }

    /**
     * 查询单条数据
     */
    public T queryData(@NonNull Query<T> query) {
        Object result = PatchProxy.applyOneRefs(query, this, BaseBiz.class, "9");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        return DbStatUtils.queryUnique(getDao(), query);
    }

    /**
     * 查询多条数据
     */
    public List<T> queryDataList(@NonNull QueryBuilder<T> builder) {
        Object result = PatchProxy.applyOneRefs(builder, this, BaseBiz.class, "10");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return DbStatUtils.queryListBuilder(getDao(), builder);
    }

    /**
     * 查询多条数据
     */
    public List<T> queryDataList(@NonNull Query<T> query) {
        Object result = PatchProxy.applyOneRefs(query, this, BaseBiz.class, "11");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return DbStatUtils.queryList(getDao(), query);
    }

    /**
     * 查询数据总条数
     */
    public long queryDataCount(QueryBuilder<T> builder) {
        // Unlike the other query methods, this overload is not marked @NonNull. It counts only the
        // rows matching the builder's conditions, while the no-argument overload below counts the
        // whole table.
        Object result = PatchProxy.applyOneRefs(builder, this, BaseBiz.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return DbStatUtils.countBuilder(getDao(), builder);
    }

    /**
     * 查询数据总条数
     */
    public long queryDataCount() {
        Object result = PatchProxy.apply(null, this, BaseBiz.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return DbStatUtils.countAll(getDao());
    }

    /**
     * 执行删除查询，不从缓存中分离实体
     */
    public void executeDeleteDataWithoutDetachingEntities(DeleteQuery<T> query) {
        if (PatchProxy.applyVoidOneRefs(query, this, BaseBiz.class, "14")) {
            return;
        }
        DbStatUtils.executeDeleteQuery(getDao(), query);
    }

    /**
     * 获取对应表的dao
     */
    public abstract AbstractDao<T, ?> getDao();
}
