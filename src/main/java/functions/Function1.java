package functions;

import kotlin.Function;

/**
 * Function of one argument returning R; kotlin.Function carries only R.
 */
public interface Function1<P1, R> extends Function<R> {
    R invoke(P1 p1);
}
