/*
 * Checks FastMath.isqrt: 500 gives 22 (22² is 484, 23² is 529), 0 gives 0, and -500 gives -22.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FastMathTest {

	@Test
	public void isqrtOfNonSquareZeroAndNegative() {
		assertEquals(22, FastMath.isqrt(500));
		assertEquals(0, FastMath.isqrt(0));
		assertEquals(-22, FastMath.isqrt(-500));
	}
}
