/*
 * Checks small behaviours of the OCR protocol builders and helpers: a classifier name reaches the
 * stored field, flags set false stay false, and a default instance's chain yields a
 * ModelInfoProto. It also checks that a slice hash depends only on the bytes inside the slice, and
 * that text splitting keeps to a multi-character separator.
 */
package ocr.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class OcrProtoTest {

    @Test
    public void theClassifierNameGivenIsTheOneStored() {
        CoarseClassifierOptions options = (CoarseClassifierOptions)
                new CoarseClassifierOptionsBuilder(null).setClassifierName("SomeClassifier").G();

        assertEquals("SomeClassifier", options.classifierName);
    }

    @Test
    public void metadataFlagsSetToFalseStayFalse() {
        MetadataMessage message = (MetadataMessage)
                new MetadataBuilder((MetadataTag) null).setActive(false).setRequired(false).G();

        assertFalse(message.active);
        assertFalse(message.required);
    }

    @Test
    public void aNewModelInfoProtoBuilderBuildsAModelInfoProto() {
        Object built = ModelInfoProto.getDefaultInstance().f().G();

        assertTrue(built instanceof ModelInfoProto);
    }

    @Test
    public void hashingASliceReadsFromItsOffset() {
        byte[] bytes = {9, 9, 1, 2};

        // The slice at offset 2, length 2 of {9, 9, 1, 2} is {1, 2}, so with the same seed 7 both
        // hashes must match; reading from index 0 would hash {9, 9} instead.
        assertEquals(ProtoUtil.hashBytes(7, new byte[]{1, 2}, 0, 2), ProtoUtil.hashBytes(7, bytes, 2, 2));
    }

    @Test
    public void splitUsesTheSeparatorGiven() {
        // The separator is comma plus space, so "a, b, c" splits into a, b and c with no leading
        // spaces.
        assertEquals(Arrays.asList("a", "b", "c"), TextSplitter.create(", ").split("a, b, c"));
    }
}
