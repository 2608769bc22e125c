/*
 * Opens a named merchant message database. On any schema version change, up or down, it drops
 * every table and recreates the schema. As a result, stored rows do not survive a version change.
 */
package app.merchant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.message.db.MessageDaoMaster;

import com.kwai.robust.PatchProxy;

import org.greenrobot.greendao.database.Database;

public class MerchantDbOpenHelper extends MessageDaoMaster.MessageOpenHelper {
    public MerchantDbOpenHelper(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(MerchantDbOpenHelper.class)
                && PatchProxy.applyVoidThreeRefs(db, oldVersion, newVersion, this, MerchantDbOpenHelper.class, "1")) {
            return;
        }
        MessageDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(MerchantDbOpenHelper.class)
                && PatchProxy.applyVoidThreeRefs(db, oldVersion, newVersion, this, MerchantDbOpenHelper.class, "2")) {
            return;
        }
        // wrap adapts the SQLiteDatabase to greenDAO's Database type for dropAllTables, while
        // onCreate takes the raw SQLiteDatabase directly.
        MessageDaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }
}
