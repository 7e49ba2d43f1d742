package functions;

import kotlin.Function;

/**
 * Function of two arguments returning R; kotlin.Function carries only R.
 */
public interface Function2<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
