/*
 * Holds a fixed array of eight attribute resource ids used to style a spinner.
 */
package ui.attrs;

public final class SpinnerAttrs {
    // Attribute resource ids
    public static final int[] SPINNER_ATTRS;
    static {
        SPINNER_ATTRS = new int[]{2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862};
    }
}
