package app.react;

/** A React-Native package the KRN host hands to the runtime; its view managers serve pre-rendered pages too. */
public interface NsrViewPackage extends app.viewpackage.NsrViewPackage {
}
