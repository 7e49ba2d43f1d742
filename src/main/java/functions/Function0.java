package functions;

import kotlin.Function;

/**
 * Function of no arguments returning R; kotlin.Function carries only R.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
