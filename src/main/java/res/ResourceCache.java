package res;

/**
 * The name the task screens know {@link ResUtils} by.
 */
public class ResourceCache extends ResUtils {
}
