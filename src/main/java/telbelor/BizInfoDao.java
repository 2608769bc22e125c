/*
 * Reads, stores and deletes YodaBizInfo rows, looking them up by bizId.
 */
package telbelor;

import java.util.List;

/**
 * Access to the yoda_biz_info table.
 */
public interface BizInfoDao {

    void deleteByBizIds(List<String> bizIds);

    void insertAll(List<YodaBizInfo> bizInfos);

    YodaBizInfo findByBizId(String bizId);

    List<YodaBizInfo> getAll();
}
