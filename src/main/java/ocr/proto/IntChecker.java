package ocr.proto;

public interface IntChecker {
    boolean isInRange(int i);
}
