package app.customerservice;

import androidx.annotation.NonNull;

/** Listener that an evaluation option tells when the user picks it. */
public interface PictureController {

    void onOptionSelected(@NonNull EvaluationOption option);
}
