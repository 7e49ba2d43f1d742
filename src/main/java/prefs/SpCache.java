package prefs;

/**
 * The name the store and task screens know {@link SpHelper} by: the same preferences file.
 */
public class SpCache extends SpHelper {
}
