/*
 * Reads and writes UserSimpleInfo rows in the merchant database. Each call gets the current
 * session from the MerchantDbManager held in ProviderRegistry. When no user session exists, the
 * query returns null and the insert does nothing. A switch read once at construction decides
 * whether inserts run in one transaction or row by row.
 */
package app.merchant.db;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.dao.UserSimpleInfoDao;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

import app.config2.SwitchConfigManagerImpl;
import app.message.db.MessageDaoSession;
import app.registry.ProviderRegistry;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * UserSimpleInfo 的数据库操作方法
 */
public final class UserSimpleInfoRepository {

    public static final String INSERT_USE_TRANSACTION_KEY = "merchant_cs_insert_use_transaction";
    public static final UserSimpleInfoRepository INSTANCE = new UserSimpleInfoRepository();

    /**
     * The switch is read only in the constructor, so a later config change takes effect only in a
     * new instance.
     */
    public boolean useTransaction = false;

    public UserSimpleInfoRepository() {
        useTransaction = SwitchConfigManagerImpl.getInstance().getBooleanValue(INSERT_USE_TRANSACTION_KEY, false);
    }

    public static UserSimpleInfoRepository getInstance() {
        return INSTANCE;
    }

    public List<UserSimpleInfo> queryUserInfos(IMChatTargetRequest userIds) {
        Object result = PatchProxy.applyOneRefs(userIds, this, UserSimpleInfoRepository.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The session is null until MerchantDbManager has had a user id set through init.
        MessageDaoSession session = ((MerchantDbManager) ProviderRegistry.get(2014478407)).getSession();
        if (session == null) {
            return null;
        }
        // Matches rows whose MId column equals the request's target id, which is bound to the ?
        // placeholder.
        String selection = " where " + UserSimpleInfoDao.Properties.MId.columnName + " = ?";
        return session.getUserSimpleInfoDao().queryRaw(selection, userIds.getTargetId());
    }

    public void insertUserInfos(List<UserSimpleInfo> userSimpleInfos) {
        if (PatchProxy.applyVoidOneRefs(userSimpleInfos, this, UserSimpleInfoRepository.class, "3")) {
            return;
        }
        MessageDaoSession session = ((MerchantDbManager) ProviderRegistry.get(2014478407)).getSession();
        if (session == null) {
            return;
        }
        AbstractDao dao = session.getUserSimpleInfoDao();
        if (dao == null) {
            return;
        }
        new StringBuilder().append("=").append(useTransaction);

        // insertOrReplaceInTx writes the whole list in one transaction. The loop below writes each
        // row separately, so a failure partway leaves the earlier rows in place.
        if (useTransaction) {
            dao.insertOrReplaceInTx(userSimpleInfos);
        } else {
            for (UserSimpleInfo userSimpleInfo : userSimpleInfos) {
                dao.insertOrReplace(userSimpleInfo);
            }
        }
    }
}
