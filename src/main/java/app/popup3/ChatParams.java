package app.popup3;

/**
 * The configuration a {@link Store} is made from ({@link Store#fromConfig}) and reports
 * ({@link Store#getConfig}). Callers read no members of it.
 */
public interface ChatParams {
}
