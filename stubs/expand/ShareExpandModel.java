// Share kit's extra share payload type as the share message model declares it.
package expand;

public interface ShareExpandModel extends app.sharemodel.ShareExpandModel {
}
