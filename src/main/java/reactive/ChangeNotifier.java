/*
 * Uses the observable as both the source and the payload of its own change.
 */
package reactive;

public final class ChangeNotifier {

    // 传播一个数据的更改（传播源是自身）
    public static void propagateChange(ChangeObservable observedData) {
        observedData.notifyChanged(observedData);
    }

}
