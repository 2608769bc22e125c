package zendetec.album;

public final class ResourceIds {

  // Android resource id
  public static final int RESOURCE_ID = 2131821395;
}
