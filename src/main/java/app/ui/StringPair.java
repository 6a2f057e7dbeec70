/*
 * A mutable holder for two strings, first and second.
 */
package app.ui;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
