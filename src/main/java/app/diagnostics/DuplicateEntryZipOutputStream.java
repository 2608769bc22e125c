package app.diagnostics;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Renames repeated entry names rather than letting ZipOutputStream reject duplicates.
 */
public class DuplicateEntryZipOutputStream extends ZipOutputStream {

    public Map<String, Integer> mEntryCountMap = new HashMap<>();

    public DuplicateEntryZipOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void putNextEntry(ZipEntry zipEntry) throws IOException {
        final String name = zipEntry.getName();
        final Integer srcCount = mEntryCountMap.get(name);

        ZipEntry targetZipEntry;
        Integer targetCount;
        if (srcCount != null && srcCount > 0) {
            // The count goes before the first dot, keyed by the original name: the second "a.log"
            // becomes "a(1).log", the third "a(2).log". Names without a dot get the count at the end.
            targetZipEntry = new ZipEntry(zipEntry.getName().indexOf('.') >= 0
                    ? zipEntry.getName().replaceFirst("\\.", "(" + srcCount + ").")
                    : zipEntry.getName() + "(" + srcCount + ")"
            );
            targetCount = srcCount + 1;
        } else {
            targetZipEntry = zipEntry;
            targetCount = 1;
        }

        mEntryCountMap.put(name, targetCount);
        super.putNextEntry(targetZipEntry);
    }
}
