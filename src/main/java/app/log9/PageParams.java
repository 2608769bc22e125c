package app.log9;

/** The log description of the page a report belongs to. */
public class PageParams {
}
