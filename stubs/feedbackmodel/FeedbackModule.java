// Stand-in for the feedback form's module option: one selectable feedback area with its display name.
package feedbackmodel;

import com.google.gson.annotations.SerializedName;

public class FeedbackModule {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
