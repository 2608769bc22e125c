/*
 * Immutable share parameters generated by AutoValue: a required title plus an optional subtitle
 * and icon URL, built or copied through the nested Builder.
 */
package app.share7;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import app.sharemodel.ShareExpandModel;

@AutoValue
public abstract class ShareParams implements ShareExpandModel {
    /**
     * This property is not marked Nullable, so the generated builder rejects a null title and
     * build fails if the title was never set.
     */
    public abstract String getTitle();
    @Nullable
    public abstract String getSubtitle();
    @Nullable
    public abstract String getIconUrl();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setSubtitle(@Nullable String subtitle);
        public abstract Builder setIconUrl(@Nullable String iconUrl);

        public abstract ShareParams build();
    }
}
