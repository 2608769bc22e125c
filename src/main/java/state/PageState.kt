package state

/** Load state of a page. */
enum class PageState {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR,
}
