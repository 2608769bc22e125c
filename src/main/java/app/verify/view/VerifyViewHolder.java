/*
 * Adds nothing to BaseVerifyHolder and cannot be extended further.
 */
package app.verify.view;

public final class VerifyViewHolder extends BaseVerifyHolder {
}
