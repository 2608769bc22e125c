// Share kit's extra share payload type (e.g. a mini-program card) carried by a share message.
package shareexpand;

public interface ShareExpandModel {
}
