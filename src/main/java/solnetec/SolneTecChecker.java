package solnetec;

/**
 * Registry key of the white-screen checker: IOCMapperImpl files the white-screen SDK manager under
 * this type.
 */
public interface SolneTecChecker {
}
