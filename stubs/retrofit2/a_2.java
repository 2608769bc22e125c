// Stand-in for the network library's call type: a retrofit Call that the app's adapters wrap.
package retrofit2;

public interface a_2<T> extends Call<T> {
}
