package f.d.a.a;

/**
 * Build constants.
 */
public class z {
    /** The app's version name, as in the manifest. */
    public static final String a = "1.0.0";
}
