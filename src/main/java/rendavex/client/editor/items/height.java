/*
 * Declares an empty package-private class with no members or behavior.
 */
package rendavex.client.editor.items;

class height {
}
