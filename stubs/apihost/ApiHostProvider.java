// Outside code (the network kit's host contract): the host requests go to, and a switch to the next host.
package apihost;

public interface ApiHostProvider {
    String getHost();

    void switchHost();
}
