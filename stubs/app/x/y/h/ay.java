package x.y.h;

/**
 * Stand-in for the ad SDK's text helper: tells empty text.
 */
public class ay {
    public static boolean a(String text) {
        return text == null || text.trim().length() == 0;
    }
}
