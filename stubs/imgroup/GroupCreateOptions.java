// IM SDK group API: the settings of a group to be created.
package imgroup;

import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.db.GroupLocation;

import java.util.List;

/** Name, cover, place, labels and type of a new group; unset values are left to the server. */
public class GroupCreateOptions {
    private String mGroupName;
    private String mGroupHeadUrl;
    private GroupLocation mLocation;
    private String mTag;
    private int mGroupType;
    private String mIntroduction;
    private String mExtra;
    private String mOriginalTarget;
    private List<GroupLabel> mLabels;

    public String getGroupName() {
        return mGroupName;
    }

    public GroupCreateOptions setGroupName(String groupName) {
        mGroupName = groupName;
        return this;
    }

    public String getGroupHeadUrl() {
        return mGroupHeadUrl;
    }

    public GroupCreateOptions setGroupHeadUrl(String groupHeadUrl) {
        mGroupHeadUrl = groupHeadUrl;
        return this;
    }

    public GroupLocation getLocation() {
        return mLocation;
    }

    public GroupCreateOptions setLocation(GroupLocation location) {
        mLocation = location;
        return this;
    }

    public String getTag() {
        return mTag;
    }

    public GroupCreateOptions setTag(String tag) {
        mTag = tag;
        return this;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public GroupCreateOptions setGroupType(int groupType) {
        mGroupType = groupType;
        return this;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public GroupCreateOptions setIntroduction(String introduction) {
        mIntroduction = introduction;
        return this;
    }

    public String getExtra() {
        return mExtra;
    }

    public GroupCreateOptions setExtra(String extra) {
        mExtra = extra;
        return this;
    }

    public String getOriginalTarget() {
        return mOriginalTarget;
    }

    public List<GroupLabel> getLabels() {
        return mLabels;
    }

    public GroupCreateOptions setLabels(List<GroupLabel> labels) {
        mLabels = labels;
        return this;
    }
}
