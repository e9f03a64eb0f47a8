package elements;

/**
 * A child of an app.nodes.Node; the tree's callers read no member of it.
 */
public interface Element {
}
