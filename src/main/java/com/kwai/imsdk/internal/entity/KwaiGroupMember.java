/*
 * Holds one group member record as a mutable bean with public fields, getters and setters, and
 * lets it travel through Java serialization or an Android Parcel. writeToParcel and the Parcel
 * constructor are a pair that must write and read the same fields in the same order, with each
 * nullable Long timestamp preceded by a presence byte. Equality and hashing look only at groupId
 * and userId. equals, hashCode, writeToParcel and CREATOR.createFromParcel each first ask
 * PatchProxy for a replacement result and use it instead of their own logic whenever one comes
 * back.
 */
package com.kwai.imsdk.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class KwaiGroupMember  implements Serializable, Parcelable {

  /**
   * 群成员记录 id
   */
  @NonNull
  public String id;
  /**
   * 群 id
   */
  public String groupId;

  /**
   * appId
   */
  public int appId;

  /**
   * 用户 id
   */
  public String userId;

  /**
   * 昵称
   */
  public String nickName;
  /**
   * 加入群组的时间戳
   */
  public Long joinTime;

  /**
   * 成员状态
   */
  public int status;

  /**
   * 是否设置免打扰
   */
  public boolean antiDisturbing;

  /**
   * 邀请者 ID
   */
  public String invitedUserId;

  /**
   * 创建时间
   */
  public Long createTime;
  /**
   * 更新时间
   */
  public Long updateTime;

  /**
   * 禁言到期时间
   */
  public Long silenceDeadline;

  /**
   * 成员角色
   */
  public int role = 1;

  /**
   * 群成员 nickname
   */
  public String nickNameOpt;

  /**
   * 昵称全拼音
   */
  public String nickNamePinYinOpt;

  /**
   * 昵称拼音首字母
   */
  public String nickNameAbbrOpt;

  /**
   * Leaves every field at its default, with role 1 from its initializer; callers fill the rest
   * through setters or the public fields.
   */
  @SuppressWarnings("unused")
  public KwaiGroupMember() {
  }

  /**
   * invitedUserId comes before antiDisturbing here, unlike the field declarations; several
   * neighbouring parameters share the String or Long type, so a misordered call still compiles and
   * must be checked against this list.
   */
  public KwaiGroupMember(@NonNull String id, String groupId, int appId, String userId, String nickName, Long joinTime, int status, String invitedUserId, boolean antiDisturbing, Long createTime, Long updateTime, Long silenceDeadline, int role, String nickNameOpt, String nickNamePinYinOpt, String nickNameAbbrOpt) {
    this.id = id;
    this.groupId = groupId;
    this.appId = appId;
    this.userId = userId;
    this.nickName = nickName;
    this.joinTime = joinTime;
    this.status = status;
    this.invitedUserId = invitedUserId;
    this.antiDisturbing = antiDisturbing;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.silenceDeadline = silenceDeadline;
    this.role = role;
    this.nickNameOpt = nickNameOpt;
    this.nickNamePinYinOpt = nickNamePinYinOpt;
    this.nickNameAbbrOpt = nickNameAbbrOpt;
  }

  /**
   * Sets only appId and the two keys that equals and hashCode use; id and the other references
   * stay null, numbers 0, antiDisturbing false and role 1.
   */
  public KwaiGroupMember(String groupId, int appId, String userId) {
    this.groupId = groupId;
    this.appId = appId;
    this.userId = userId;
  }

  @Override
  public boolean equals(Object obj) {
    // PatchProxy returns the PatchProxyResult.class sentinel when it has no replacement; any other
    // value is taken as the Boolean answer.
    Object result = PatchProxy.applyOneRefs(obj, this, KwaiGroupMember.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Two members match when both groupId and userId are equal, whatever their id, appId,
    // nicknames or timestamps; a null groupId or userId on this object yields false, and a
    // non-member argument is passed to Object.equals.
    if (obj instanceof KwaiGroupMember) {
      KwaiGroupMember groupMember = (KwaiGroupMember) obj;
      if (groupId != null && groupId.equals(groupMember.groupId)
          && userId != null && userId.equals(groupMember.userId)
      ) {
        return true;
      }
    } else {
      return super.equals(obj);
    }
    return false;
  }

  public boolean getAntiDisturbing() {
    return antiDisturbing;
  }

  public int getAppId() {
    return appId;
  }

  public Long getCreateTime() {
    return createTime;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getId() {
    return id;
  }

  public String getInvitedUserId() {
    return invitedUserId;
  }

  public Long getJoinTime() {
    return joinTime;
  }

  public String getNickName() {
    return nickName;
  }

  public String getNickNameAbbrOpt() {
    return nickNameAbbrOpt;
  }

  public String getNickNameOpt() {
    return nickNameOpt;
  }

  public String getNickNamePinYinOpt() {
    return nickNamePinYinOpt;
  }

  public int getRole() {
    return role;
  }

  public Long getSilenceDeadline() {
    return silenceDeadline;
  }

  public int getStatus() {
    return status;
  }

  public Long getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // A non-sentinel PatchProxy value is unboxed through Number and returned as the hash.
    Object result = PatchProxy.apply(null, this, KwaiGroupMember.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // When TextUtils.k returns true for either key the identity hash from Object is used;
    // otherwise the hash combines groupId and userId in that order, so two members with the same
    // pair hash alike whatever their other fields.
    if (TextUtils.k(groupId) || TextUtils.k(userId)) {
      return super.hashCode();
    }
    return Arrays.hashCode(new String[]{groupId, userId});
  }

  public void setAntiDisturbing(boolean antiDisturbing) {
    this.antiDisturbing = antiDisturbing;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInvitedUserId(String invitedUserId) {
    this.invitedUserId = invitedUserId;
  }

  public void setJoinTime(Long joinTime) {
    this.joinTime = joinTime;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setNickNameAbbrOpt(String nickNameAbbrOpt) {
    this.nickNameAbbrOpt = nickNameAbbrOpt;
  }

  public void setNickNameOpt(String nickNameOpt) {
    this.nickNameOpt = nickNameOpt;
  }

  public void setNickNamePinYinOpt(String nickNamePinYinOpt) {
    this.nickNamePinYinOpt = nickNamePinYinOpt;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public void setSilenceDeadline(Long silenceDeadline) {
    this.silenceDeadline = silenceDeadline;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public int describeContents() {
    // 0 declares no file descriptors in the parceled form.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The hook is consulted only when PatchProxy.isSupport is true for this class, and the normal
    // write is skipped only when applyVoidTwoRefs returns true.
    if (PatchProxy.isSupport(KwaiGroupMember.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, KwaiGroupMember.class, "1")) {
      return;
    }
    // Write order must match the Parcel constructor field for field; a new field has to be added
    // at the same position in both, or every later read shifts.
    dest.writeString(this.id);
    dest.writeString(this.groupId);
    dest.writeInt(this.appId);
    dest.writeString(this.userId);
    dest.writeString(this.nickName);
    // Parcel has no nullable long, so each Long is framed by a byte: a null joinTime writes just
    // 0, while joinTime 1000 writes 1 followed by the long 1000.
    if (this.joinTime == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.joinTime);
    }
    dest.writeInt(this.status);
    dest.writeString(this.invitedUserId);
    // The boolean goes out as byte 1 or 0, and the reader treats any non-zero byte as true.
    dest.writeByte(this.antiDisturbing ? (byte) 1 : (byte) 0);

    if (this.createTime == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.createTime);
    }
    if (this.updateTime == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.updateTime);
    }
    if (this.silenceDeadline == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(this.silenceDeadline);
    }
    dest.writeInt(this.role);
    dest.writeString(this.nickNameOpt);
    dest.writeString(this.nickNamePinYinOpt);
    dest.writeString(this.nickNameAbbrOpt);
  }

  /**
   * Reads exactly what writeToParcel wrote; a 0 byte before a Long gives null and skips the long
   * read, which keeps the following reads aligned.
   */
  public KwaiGroupMember(Parcel in) {
    this.id = in.readString();
    this.groupId = in.readString();
    this.appId = in.readInt();
    this.userId = in.readString();
    this.nickName = in.readString();
    if (in.readByte() == 0) {
      this.joinTime = null;
    } else {
      this.joinTime = in.readLong();
    }
    this.status = in.readInt();
    this.invitedUserId = in.readString();
    this.antiDisturbing = in.readByte() != 0;
    if (in.readByte() == 0) {
      this.createTime = null;
    } else {
      this.createTime = in.readLong();
    }
    if (in.readByte() == 0) {
      this.updateTime = null;
    } else {
      this.updateTime = in.readLong();
    }
    if (in.readByte() == 0) {
      this.silenceDeadline = null;
    } else {
      this.silenceDeadline = in.readLong();
    }
    this.role = in.readInt();
    this.nickNameOpt = in.readString();
    this.nickNamePinYinOpt = in.readString();
    this.nickNameAbbrOpt = in.readString();
  }

  /**
   * Android uses this CREATOR to rebuild single members and member arrays from a Parcel.
   */
  public static final Creator<KwaiGroupMember> CREATOR = new Creator<KwaiGroupMember>() {
    @Override
    public KwaiGroupMember createFromParcel(Parcel source) {
      // the patch key is this anonymous creator class
      Object result = PatchProxy.applyOneRefs(source, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (KwaiGroupMember) result;
      }
      return new KwaiGroupMember(source);
    }

    @Override
    public KwaiGroupMember[] newArray(int size) {
      // Returns an array of nulls for the caller to fill.
      return new KwaiGroupMember[size];
    }
  };

  /**
   * Fixed so Java serialization keeps accepting members written under this same value; changing it
   * makes previously serialized members fail to deserialize.
   */
  public static final long serialVersionUID = -3557349818440385995L;
}
