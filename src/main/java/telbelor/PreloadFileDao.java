package telbelor;

import java.util.List;

/**
 * Access to the yoda_preload_file table.
 */
public interface PreloadFileDao {

    void deleteAll();

    void insert(YodaPreloadFile file);

    YodaPreloadFile findByName(String name);

    List<YodaPreloadFile> getAll();
}
