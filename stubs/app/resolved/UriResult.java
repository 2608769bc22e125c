// Outside code (the router's resolution result): what resolving a uri produced; the resolvers here produce none.
package app.resolved;

public class UriResult {
}
