/*
 * Receives a JumpResult code for either a successful or a failed jump.
 */
package merchant;

import com.kuaishou.merchant.core.model.JumpResult;

public interface JumpCallback {
    void onSuccess(@JumpResult int result);

    void onFailure(@JumpResult int errorCode);
}
