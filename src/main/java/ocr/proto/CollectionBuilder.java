package ocr.proto;

/** Base of the builders that collect elements before making a collection of them. */
public abstract class CollectionBuilder {
}
