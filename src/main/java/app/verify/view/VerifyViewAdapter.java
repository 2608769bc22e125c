/*
 * A final subclass of BaseVerifyHolder with no members of its own; all behaviour is inherited.
 */
package app.verify.view;

public final class VerifyViewAdapter extends BaseVerifyHolder {
}
