/*
 * Keeps one greenDAO session for a per-user merchant message database. init records the user and
 * environment and opens the session on a background scheduler. getSession opens the session lazily
 * if needed and returns null until a user is set, while reset clears the user and closes the
 * database. The database name is built from the user id and environment, so each pair gets its own
 * file.
 */
package app.merchant.db;

import android.content.Context;

import androidx.annotation.WorkerThread;

import app.cache5.ImThreads;
import app.message.db.MessageDaoMaster;
import app.message.db.MessageDaoSession;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

import org.greenrobot.greendao.database.Database;

public class MerchantDbManager {

    public static final String DB_NAME = "kwai_merchant_db";

    public Context context;

    /**
     * The field is volatile so the unlocked null check in getSession sees a session published by
     * another thread.
     */
    public volatile MessageDaoSession session;

    public String userId;

    public int env;


    public void init(Context appContext, String userId, int env) {
        if (PatchProxy.isSupport(MerchantDbManager.class)
                && PatchProxy.applyVoidThreeRefs(appContext, userId, env, this, MerchantDbManager.class, "1")) {
            return;
        }
        // Work is skipped when the same user is already set, and always when the user id is "0".
        if (!TextUtils.isEmpty(this.userId) && this.userId.equals(userId) || "0".equals(userId)) {
            return;
        }
        this.userId = userId;
        this.env = env;
        this.context = appContext;
        // The session is dropped here so getSession builds a new one for the new user's database.
        this.session = null;
        // Results and errors are both discarded; the call only warms the session so later
        // getSession calls find it ready.
        Single.fromCallable(this::loadSession)
                .subscribeOn(ImThreads.defaultScheduler)
                .observeOn(ImThreads.defaultScheduler)
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Clearing userId lets the next init proceed for any user. The old session is dropped here and
     * its database closed.
     */
    public void reset() {
        MessageDaoSession old = session;
        userId = null;
        session = null;
        if (old != null) {
            old.getDatabase().close();
        }
    }

    private MessageDaoSession loadSession() throws Exception {
        return getSession();
    }

    @WorkerThread
    public MessageDaoSession getSession() {
        // A PatchProxy result other than the PatchProxyResult.class marker replaces the method
        // body. getDbName starts with the same check.
        Object result = PatchProxy.apply(null, this, MerchantDbManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (MessageDaoSession) result;
        }
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (session == null) {
            // Double-checked locking on the DB_NAME literal lets only one thread build the
            // session, and other threads reuse it after the lock.
            synchronized (DB_NAME) {
                if (session == null) {
                    String dbName = getDbName();
                    MerchantDbOpenHelper helper = new MerchantDbOpenHelper(context, dbName);
                    // Opening the writable database runs the helper's create or upgrade steps.
                    Database db = helper.getWritableDb();
                    MessageDaoMaster daoMaster = new MessageDaoMaster(db);
                    session = daoMaster.newSession();
                }
            }
        }
        return session;
    }

    public String getDbName() {
        Object result = PatchProxy.apply(null, this, MerchantDbManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String dbName;
        dbName = DB_NAME + "_" + userId;
        // For example, userId "42" with env 1 gives kwai_merchant_db_42_staging, env 11 gives
        // kwai_merchant_db_42_test, and any other env gives kwai_merchant_db_42.
        dbName = (env == 11) ? dbName + "_test" : ((env == 1) ? dbName + "_staging" : dbName);
        return dbName;
    }
}
