/*
 * Describes a tree node by its type, its Element children and its parent.
 */
package app.nodes;

import elements.Element;

public interface Node
{
    Class<?> getType();
    Element[] getChildren();
    Node getParent();
}
