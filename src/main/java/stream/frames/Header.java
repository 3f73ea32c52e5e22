/*
 * Both fields are final, so a Header never changes after it is built; tests build one as ":path"
 * and "/".
 */
package stream.frames;

/**
 * One header: its name and value.
 */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
