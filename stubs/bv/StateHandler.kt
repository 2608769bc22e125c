// Stand-in for KRN page state handler: the loading/error views of a page host.
package bv

/** The state views a page host uses for loading and errors. */
interface StateHandler : StateViewFactory
