package res;

/**
 * The name the colour and drawable callers know {@link ResUtils} by.
 */
public class ColorUtils extends ResUtils {
}
