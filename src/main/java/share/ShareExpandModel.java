package share;

/** Extra payload of a share message that a share channel understands, such as a mini-program card. */
public interface ShareExpandModel extends expand.ShareExpandModel {
}
